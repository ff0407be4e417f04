/*
 * Declares the field-injection entry points for the news widget code: the widget providers, their
 * row factories and the remote config fetch service. Each overload takes one concrete target type
 * and fills that type's injected fields.
 */
package com.welsavel.android.apps.widget_presentation.di

import com.welsavel.android.apps.widget_presentation.ContentWidgetFactory
import com.welsavel.android.apps.widget_presentation.NewsPopWidgetProvider
import com.welsavel.android.apps.widget_presentation.WidgetRemoteConfigFetchService
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsFactory
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsFactory
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsFactory
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider

interface NewsWidgetComponent {

    fun inject(target: NewsPopWidgetProvider)

    fun inject(target: ContentWidgetFactory)

    fun inject(target: Widget2RowsFactory)

    fun inject(target: Widget2RowsProvider)

    fun inject(target: Widget3RowsFactory)

    fun inject(target: Widget3RowsProvider)

    fun inject(target: Widget3RowsStiProvider)

    fun inject(target: Widget4RowsFactory)

    fun inject(target: Widget4RowsProvider)

    /**
     * WidgetRemoteConfigFetchService.onCreate calls this before super.onCreate, so its lateinit
     * fields are set before onStartCommand reads them; if applicationContext is not a
     * NewsWidgetComponentProvider, the cast there throws instead.
     */
    fun inject(target: WidgetRemoteConfigFetchService)

}
