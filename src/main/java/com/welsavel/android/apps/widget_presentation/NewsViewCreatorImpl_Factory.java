/*
 * Collects the providers for building a NewsViewCreatorImpl. Five come from the caller, and two,
 * the activity intent creator and the article payload handler, are fixed to shared InstanceHolder
 * providers from other packages. Keeping all seven as fields lets NewsViewCreatorImpl_Factory_Impl
 * read them the same way when a creator is requested.
 */
package com.welsavel.android.apps.widget_presentation;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.welsavel.android.apps.common_android.ArticlePayloadHandler;
import com.welsavel.android.apps.common_android.ArticlePayloadHandler_Factory;
import com.welsavel.android.apps.common_domain.AttributionTextProvider;
import com.welsavel.android.apps.news.data.IntentCreatorImpl_Factory;
import com.welsavel.android.apps.widget_domain.IntentCreator;
import com.welsavel.android.apps.widget_domain.WidgetSizeProvider;

import javax.inject.Provider;

public final class NewsViewCreatorImpl_Factory {
  public final Provider<Context> contextProvider;

  public final Provider<WidgetIntentCreator> intentCreatorProvider;

  /**
   * This is separate from intentCreatorProvider: it yields the widget_domain IntentCreator, while
   * the other yields this package's WidgetIntentCreator, and the creator receives both.
   */
  public final Provider<IntentCreator> activityIntentCreatorProvider;

  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  public final Provider<ArticlePayloadHandler> payloadHandlerProvider;

  public final Provider<WidgetSizeProvider> sizeProvider;

  public final Provider<AttributionTextProvider> attributionTextProvider;

  public NewsViewCreatorImpl_Factory(Provider<Context> contextProvider,
      Provider<WidgetIntentCreator> intentCreatorProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<WidgetSizeProvider> sizeProvider,
      Provider<AttributionTextProvider> attributionTextProvider) {
    this.contextProvider = contextProvider;
    this.intentCreatorProvider = intentCreatorProvider;
    // The raw-type cast lets the IntentCreatorImpl holder instance be stored as a
    // Provider<IntentCreator>, since Java rejects a direct cast between differently parameterized
    // Provider types.
    this.activityIntentCreatorProvider = (Provider<IntentCreator>) (Provider) IntentCreatorImpl_Factory.InstanceHolder.INSTANCE;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    // No cast is needed here because ArticlePayloadHandler_Factory's holder instance is already
    // assignable to Provider<ArticlePayloadHandler>.
    this.payloadHandlerProvider = ArticlePayloadHandler_Factory.InstanceHolder.INSTANCE;
    this.sizeProvider = sizeProvider;
    this.attributionTextProvider = attributionTextProvider;
  }
}
