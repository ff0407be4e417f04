/*
 * Builds a NotificationsStatusChecker from providers of the Application, AnalyticsManager and
 * SharedPreferences. Nothing is resolved at construction; each get call pulls one value from all
 * three providers and hands them to the checker's constructor, so the checker receives whatever
 * instances those providers return at that moment.
 */
package com.welsavel.android.apps.news.notifications;

import android.app.Application;
import android.content.SharedPreferences;

import com.welsavel.android.apps.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsStatusChecker_Factory implements Factory<NotificationsStatusChecker> {
  /**
   * The Application from this provider becomes the checker's context argument.
   */
  public final Provider<Application> contextProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public NotificationsStatusChecker_Factory(Provider<Application> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final NotificationsStatusChecker get() {
    return new NotificationsStatusChecker(contextProvider.get(), analyticsManagerProvider.get(), preferencesProvider.get());
  }
}
