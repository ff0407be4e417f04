/*
 * Dagger factory that builds a NotificationAndMessagingInitManagerImpl from an Application and a
 * TopicSubscriptionManager each time get() is called. It implements the raw Factory type, so get()
 * is typed as Object and callers have to cast the result.
 */
package com.welsavel.android.apps.news.di;

import android.app.Application;

import com.welsavel.android.apps.common_domain.TopicSubscriptionManager;
import com.welsavel.android.apps.news.data.NotificationAndMessagingInitManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationAndMessagingInitManagerModule_Companion_ProvideEnableAppFuncManagerFactory implements Factory {
  public final Provider<Application> contextProvider;

  public final Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider;

  public NotificationAndMessagingInitManagerModule_Companion_ProvideEnableAppFuncManagerFactory(
      Provider<Application> contextProvider,
      Provider<TopicSubscriptionManager> topicSubscriptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.topicSubscriptionManagerProvider = topicSubscriptionManagerProvider;
  }

  @Override
  public Object get() {
    // Each call asks both providers again and constructs a new impl; whether those providers hand
    // back shared instances depends on their own bindings.
    return new NotificationAndMessagingInitManagerImpl(contextProvider.get(), topicSubscriptionManagerProvider.get());
  }
}
