/*
 * Builds PerformOnViewedRequestInteractor for Dagger from a single AdsManager provider, which is
 * resolved only when get is called.
 */
package com.welsavel.android.apps.news_domain.feed.usecase;

import com.welsavel.android.apps.ads_domain.AdsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformOnViewedRequestInteractor_Factory implements Factory<PerformOnViewedRequestInteractor> {
  public final Provider<AdsManager> adsManagerProvider;

  public PerformOnViewedRequestInteractor_Factory(Provider<AdsManager> adsManagerProvider) {
    this.adsManagerProvider = adsManagerProvider;
  }

  @Override
  public PerformOnViewedRequestInteractor get() {
    // Each call yields a new interactor; the AdsManager it receives is whatever the provider
    // returns at that moment.
    return new PerformOnViewedRequestInteractor(adsManagerProvider.get());
  }
}
