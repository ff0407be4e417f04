/*
 * Builds the AutomatedPushWorker.Factory and hands it the four providers themselves rather than
 * values taken from them. Unlike the notification factories, get resolves none of its
 * dependencies, so the article loader factory, notification creator, dispatcher provider and
 * remote config manager are fetched later, whenever the worker factory asks its providers.
 */
package com.welsavel.android.apps.news.worker;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.RemoteConfigManager;
import com.welsavel.android.apps.news.notifications.NotificationCreator;
import com.welsavel.android.apps.news_domain.push.ArticleLoaderFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutomatedPushWorker_Factory_Factory implements Factory<AutomatedPushWorker.Factory> {
  public final Provider<ArticleLoaderFactory> loaderFactoryProvider;

  public final Provider<NotificationCreator> creatorProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public AutomatedPushWorker_Factory_Factory(Provider<ArticleLoaderFactory> loaderFactoryProvider,
      Provider<NotificationCreator> creatorProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.loaderFactoryProvider = loaderFactoryProvider;
    this.creatorProvider = creatorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public final AutomatedPushWorker.Factory get() {
    // Passing providers lets the worker factory fetch a dependency each time it needs one instead
    // of having it fixed here.
    return new AutomatedPushWorker.Factory(loaderFactoryProvider, creatorProvider, dispatcherProvider, remoteConfigManagerProvider);
  }
}
