/*
 * Builds a NewsViewCreatorImpl for a widget type by pulling one value from each of the seven
 * providers held by NewsViewCreatorImpl_Factory. The caller supplies only the widget type, and
 * every service, including the two backed by fixed holder providers, is resolved on each call.
 */
package com.welsavel.android.apps.widget_presentation;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.welsavel.android.apps.common_android.ArticlePayloadHandler;
import com.welsavel.android.apps.common_domain.AttributionTextProvider;
import com.welsavel.android.apps.common_domain.WidgetType;
import com.welsavel.android.apps.widget_domain.IntentCreator;
import com.welsavel.android.apps.widget_domain.WidgetSizeProvider;

public final class NewsViewCreatorImpl_Factory_Impl implements NewsViewCreatorImpl.Factory {
  public final NewsViewCreatorImpl_Factory delegateFactory;

  public NewsViewCreatorImpl_Factory_Impl(NewsViewCreatorImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final NewsViewCreatorImpl create(WidgetType widgetType) {
    Context context = delegateFactory.contextProvider.get();
    WidgetIntentCreator intentCreator = delegateFactory.intentCreatorProvider.get();
    IntentCreator activityIntentCreator = delegateFactory.activityIntentCreatorProvider.get();
    AppWidgetManager appWidgetManager = delegateFactory.appWidgetManagerProvider.get();
    ArticlePayloadHandler payloadHandler = delegateFactory.payloadHandlerProvider.get();
    WidgetSizeProvider sizeProvider = delegateFactory.sizeProvider.get();
    AttributionTextProvider attributionTextProvider = delegateFactory.attributionTextProvider.get();
    // The argument order differs from the factory's field order: widgetType goes seventh, before
    // attributionTextProvider, because the constructor takes it there. Swapping the two would not
    // compile, since their types differ.
    return new NewsViewCreatorImpl(context, intentCreator, activityIntentCreator, appWidgetManager, payloadHandler, sizeProvider, widgetType, attributionTextProvider);
  }
}
