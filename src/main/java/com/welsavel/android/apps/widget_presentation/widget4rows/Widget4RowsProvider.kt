/*
 * Declares the five-article news widget backed by Widget4RowsService. Its articlesNumber of 5
 * equals the factory's numberOfArticles. Each broadcast injects dependencies through the
 * application context before the base onReceive handles it, and the cast fails if that context is
 * not a NewsWidgetComponentProvider.
 */
package com.welsavel.android.apps.widget_presentation.widget4rows

import android.content.Context
import android.content.Intent
import android.widget.RemoteViewsService

import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.news.NewsWidgetProvider

class Widget4RowsProvider : NewsWidgetProvider() {
    override val widgetType: WidgetType = WidgetType.NEWS_4_ROWS

    override val serviceClass: Class<out RemoteViewsService> = Widget4RowsService::class.java

    override val articlesNumber: Int = 5

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as NewsWidgetComponentProvider).providerNewsWidgetComponent()
            .inject(this)
        super.onReceive(context, intent)
    }
}
