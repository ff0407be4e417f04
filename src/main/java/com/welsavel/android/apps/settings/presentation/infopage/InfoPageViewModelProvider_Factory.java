/*
 * Holds the four providers an InfoPageViewModelProvider needs besides its page type.
 * InfoPageViewModelProvider_Factory_Impl reads these public fields directly in create(). Only
 * three providers come from the caller.
 */
package com.welsavel.android.apps.settings.presentation.infopage;

import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.common_android.presentation.ResourceResolver;
import com.welsavel.android.apps.settings.data.AlwaysLoadableResources;
import com.welsavel.android.apps.settings.data.AlwaysLoadableResources_Factory;
import com.welsavel.android.apps.settings.data.CacheableResources;

import javax.inject.Provider;

public final class InfoPageViewModelProvider_Factory {
  public final Provider<ResourceResolver> resourceResolverProvider;

  public final Provider<FlowRouter> flowRouterProvider;

  public final Provider<AlwaysLoadableResources> loadableProvider;

  public final Provider<CacheableResources> cacheableProvider;

  public InfoPageViewModelProvider_Factory(
      Provider resourceResolverProvider,
      Provider flowRouterProvider,
      Provider cacheableProvider) {
    // The loadable-resources provider is not injected: it is always the shared
    // AlwaysLoadableResources_Factory instance, so every factory built here hands out the same
    // provider object.
    AlwaysLoadableResources_Factory loadableFactory = AlwaysLoadableResources_Factory.InstanceHolder.INSTANCE;
    this.resourceResolverProvider = resourceResolverProvider;
    this.flowRouterProvider = flowRouterProvider;
    this.loadableProvider = loadableFactory;
    this.cacheableProvider = cacheableProvider;
  }
}
