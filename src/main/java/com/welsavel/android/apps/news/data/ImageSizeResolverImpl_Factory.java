/*
 * Dagger factory that builds a new ImageSizeResolverImpl on each get(). The Application comes
 * first and the ResourceResolver second, each read from its own provider during that call.
 */
package com.welsavel.android.apps.news.data;

import android.app.Application;

import com.welsavel.android.apps.common_android.presentation.ResourceResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSizeResolverImpl_Factory implements Factory {
  /**
   * Typed to Application rather than a general Context, so only the application instance can be
   * supplied here.
   */
  public final Provider<Application> contextProvider;

  public final Provider<ResourceResolver> resourceResolverProvider;

  public ImageSizeResolverImpl_Factory(Provider<Application> contextProvider,
      Provider<ResourceResolver> resourceResolverProvider) {
    this.contextProvider = contextProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public final Object get() {
    // Both providers are queried on every call in argument order: the Application first, then the
    // resolver.
    return new ImageSizeResolverImpl(contextProvider.get(), resourceResolverProvider.get());
  }
}
