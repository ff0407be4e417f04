/*
 * Dagger factory that builds a new PublishedDateTimeFormatterImpl on each get(). It uses the
 * ResourceResolver that the held provider returns during that call.
 */
package com.welsavel.android.apps.news.data.date;

import com.welsavel.android.apps.common_android.presentation.ResourceResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishedDateTimeFormatterImpl_Factory implements Factory {
  public final Provider<ResourceResolver> resolverProvider;

  public PublishedDateTimeFormatterImpl_Factory(Provider<ResourceResolver> resolverProvider) {
    this.resolverProvider = resolverProvider;
  }

  @Override
  public final Object get() {
    // Every call constructs a separate formatter, and nothing is cached here.
    return new PublishedDateTimeFormatterImpl(resolverProvider.get());
  }
}
