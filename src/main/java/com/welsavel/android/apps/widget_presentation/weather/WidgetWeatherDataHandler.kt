/*
 * Turns a weather refresh into update broadcasts for the widget providers. Each of the five
 * provider classes gets one broadcast, addressed by its class name. All five carry the same source
 * tag, so every widget sees the same kind of update.
 */
package com.welsavel.android.apps.widget_presentation.weather

import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.widget_presentation.NewsPopWidgetProvider
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider

class WidgetWeatherDataHandler(
    private val sender: UpdateBroadcastSender,
) : DataHandler {

    override fun handle(fullUpdate: Boolean) {
        // When fullUpdate is true the source is null; otherwise every broadcast is tagged
        // "weather_part".
        val source = if (fullUpdate) null else "weather_part"
        sender.sendUpdateBroadcast(
            Widget2RowsProvider::class.java.name, source
        )
        sender.sendUpdateBroadcast(
            Widget3RowsProvider::class.java.name, source
        )
        sender.sendUpdateBroadcast(
            Widget4RowsProvider::class.java.name, source
        )
        sender.sendUpdateBroadcast(
            Widget3RowsStiProvider::class.java.name, source
        )
        sender.sendUpdateBroadcast(
            NewsPopWidgetProvider::class.java.name, source
        )
    }
}
