/*
 * Broadcast receiver for the two-row news widget; it shows one article and fills its list through
 * Widget2RowsService.
 */
package com.welsavel.android.apps.widget_presentation.widget2rows

import android.content.Context
import android.content.Intent
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.news.NewsWidgetProvider

class Widget2RowsProvider : NewsWidgetProvider() {
    override val widgetType: WidgetType = WidgetType.NEWS_2_ROWS
    override val serviceClass: Class<Widget2RowsService> = Widget2RowsService::class.java
    override val articlesNumber: Int
        get() = 1

    /**
     * Injection runs on every broadcast and before the base onReceive, so the dependencies are set
     * when the parent handles the intent.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as NewsWidgetComponentProvider)
            .providerNewsWidgetComponent().inject(this)
        super.onReceive(context, intent)
    }
}
