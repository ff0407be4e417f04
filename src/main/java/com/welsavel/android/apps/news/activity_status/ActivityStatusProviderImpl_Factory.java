/*
 * Dagger factory that returns a new ActivityStatusProviderImpl from each get(). It is built with
 * the Context that the held provider supplies right then.
 */
package com.welsavel.android.apps.news.activity_status;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityStatusProviderImpl_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public ActivityStatusProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // Which Context arrives depends on the provider's binding, not on this factory.
    return new ActivityStatusProviderImpl(contextProvider.get());
  }
}
