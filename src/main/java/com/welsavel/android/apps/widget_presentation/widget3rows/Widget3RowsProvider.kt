/*
 * Declares the three-article news widget to the base provider: its widget type, the
 * RemoteViewsService class behind it, and the article count. Each broadcast first injects
 * dependencies through the application context and then passes the intent to the base onReceive.
 */
package com.welsavel.android.apps.widget_presentation.widget3rows

import android.content.Context
import android.content.Intent
import android.widget.RemoteViewsService

import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.news.NewsWidgetProvider

class Widget3RowsProvider : NewsWidgetProvider() {
    override val widgetType: WidgetType = WidgetType.NEWS_3_ROWS

    override val serviceClass: Class<out RemoteViewsService> = Widget3RowsService::class.java

    override val articlesNumber: Int = 3
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as NewsWidgetComponentProvider).providerNewsWidgetComponent()
            .inject(this)
        super.onReceive(context, intent)
    }

}
