/*
 * Asks the news widget providers to refresh by sending one update broadcast per provider class
 * name through UpdateBroadcastSender.
 */
package com.welsavel.android.apps.widget_presentation.news

import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.widget_presentation.weather.DataHandler
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider

class NewsUpdateHandler(private val sender: UpdateBroadcastSender) : DataHandler {

    override fun handle(withForecastDay: Boolean) {
        // With withForecastDay false, each broadcast carries the "news_part" action part; with
        // true it carries null.
        val actionPart = if (withForecastDay) null else "news_part"
        with(sender) {
            // These four calls cover the same classes as NewsDataHandler.NEWS_PROVIDERS_LIST, in a
            // different order.
            sendUpdateBroadcast(Widget2RowsProvider::class.java.name, actionPart)
            sendUpdateBroadcast(Widget3RowsProvider::class.java.name, actionPart)
            sendUpdateBroadcast(Widget4RowsProvider::class.java.name, actionPart)
            sendUpdateBroadcast(Widget3RowsStiProvider::class.java.name, actionPart)
        }
    }

}
