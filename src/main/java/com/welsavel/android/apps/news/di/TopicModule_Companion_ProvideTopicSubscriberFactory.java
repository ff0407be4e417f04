/*
 * Dagger factory for the TopicSubscriptionManager binding. Each get() reads the locale and topic
 * settings from their providers and builds a TopicSubscriptionManagerImpl around them and the
 * FirebaseMessaging singleton.
 */
package com.welsavel.android.apps.news.di;

import com.welsavel.android.apps.common_domain.TopicSubscriptionManager;
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.common_domain.settings.TopicSettings;
import com.welsavel.android.apps.news.data.TopicSubscriptionManagerImpl;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicModule_Companion_ProvideTopicSubscriberFactory implements Factory<TopicSubscriptionManager> {
  public final Provider<AppLocaleSettings> appLocaleSettingsProvider;

  public final Provider<TopicSettings> topicSettingsProvider;

  public TopicModule_Companion_ProvideTopicSubscriberFactory(
      Provider<AppLocaleSettings> appLocaleSettingsProvider,
      Provider<TopicSettings> topicSettingsProvider) {
    this.appLocaleSettingsProvider = appLocaleSettingsProvider;
    this.topicSettingsProvider = topicSettingsProvider;
  }

  @Override
  public TopicSubscriptionManager get() {
    // The settings are fetched in this order before construction. An exception from either
    // provider propagates out of get(), and no manager is created.
    AppLocaleSettings appLocaleSettings = appLocaleSettingsProvider.get();
    TopicSettings topicSettings = topicSettingsProvider.get();
    // FirebaseMessaging.getInstance() comes from the Firebase SDK rather than the graph, so the
    // default Firebase app must be initialized before the first get().
    return new TopicSubscriptionManagerImpl(FirebaseMessaging.getInstance(), appLocaleSettings, topicSettings);
  }
}
