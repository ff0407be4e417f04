/*
 * Dagger factory that creates a new AdsIdProviderImpl on each get(). It passes in the
 * ResourceResolver that the held provider returns at call time.
 */
package com.welsavel.android.apps.news;

import com.welsavel.android.apps.common_android.presentation.ResourceResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsIdProviderImpl_Factory implements Factory {
  public final Provider<ResourceResolver> resourceResolverProvider;

  public AdsIdProviderImpl_Factory(Provider<ResourceResolver> resourceResolverProvider) {
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public final Object get() {
    // No instance is kept between calls; repeated get() calls build separate providers.
    return new AdsIdProviderImpl(resourceResolverProvider.get());
  }
}
