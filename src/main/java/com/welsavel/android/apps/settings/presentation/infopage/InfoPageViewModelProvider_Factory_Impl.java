/*
 * Builds an InfoPageViewModelProvider for a page type chosen at call time, combining it with
 * dependencies held by the wrapped InfoPageViewModelProvider_Factory. Each create call draws a
 * resolver and a router from their providers. The two resource providers are handed on unresolved,
 * so the view model provider decides when to get those resources.
 */
package com.welsavel.android.apps.settings.presentation.infopage;

import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.common_android.presentation.ResourceResolver;
import com.welsavel.android.apps.settings.data.AlwaysLoadableResources;
import com.welsavel.android.apps.settings.data.CacheableResources;
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType;

import javax.inject.Provider;

public final class InfoPageViewModelProvider_Factory_Impl implements InfoPageViewModelProvider.Factory {
  public final InfoPageViewModelProvider_Factory delegateFactory;

  public InfoPageViewModelProvider_Factory_Impl(InfoPageViewModelProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final InfoPageViewModelProvider create(InfoPageType infoPageType) {
    InfoPageViewModelProvider_Factory delegateFactory = this.delegateFactory;
    // Resolved here once per create call, so two calls may get the same or different instances
    // depending on how each provider is scoped.
    ResourceResolver resourceResolver = delegateFactory.resourceResolverProvider.get();
    FlowRouter flowRouter = delegateFactory.flowRouterProvider.get();
    // Passed on as providers rather than values, so nothing is loaded from them during create.
    Provider<AlwaysLoadableResources> loadableProvider = delegateFactory.loadableProvider;
    Provider<CacheableResources> cacheableProvider = delegateFactory.cacheableProvider;
    return new InfoPageViewModelProvider(infoPageType, resourceResolver, flowRouter, loadableProvider, cacheableProvider);
  }
}
