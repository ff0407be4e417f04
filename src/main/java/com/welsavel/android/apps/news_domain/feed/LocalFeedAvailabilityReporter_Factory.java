/*
 * Hands Dagger a new LocalFeedAvailabilityReporter on each get call. The stored AnalyticsManager
 * and SharedPreferences providers are queried at that moment, not when the factory is built, and
 * their results go straight into the reporter's constructor.
 */
package com.welsavel.android.apps.news_domain.feed;

import android.content.SharedPreferences;

import com.welsavel.android.apps.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFeedAvailabilityReporter_Factory implements Factory<LocalFeedAvailabilityReporter> {
  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SharedPreferences> sharedPreferenceProvider;

  public LocalFeedAvailabilityReporter_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPreferences> sharedPreferenceProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public LocalFeedAvailabilityReporter get() {
    // A null provider given to the constructor fails here as a NullPointerException, because the
    // constructor stores its arguments unchecked.
    return new LocalFeedAvailabilityReporter(analyticsManagerProvider.get(), sharedPreferenceProvider.get());
  }
}
