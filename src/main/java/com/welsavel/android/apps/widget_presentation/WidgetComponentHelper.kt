/*
 * Keeps, in a companion object, a fixed list of the AppWidgetProvider classes for each widget
 * variant, including NewsPopWidgetProvider from this package. Code can read the list without
 * creating a helper instance, for example to address every provider class in turn.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetProvider
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider

class WidgetComponentHelper {

    companion object {
        val providers: List<Class<out AppWidgetProvider>> = listOf(
            Widget2RowsProvider::class.java,
            Widget3RowsProvider::class.java,
            Widget3RowsStiProvider::class.java,
            Widget4RowsProvider::class.java,
            NewsPopWidgetProvider::class.java
        )

    }
}
