/*
 * Adapts the shared multi-article factory to the larger layout, with five articles, column and row
 * counts of 2 and 3, and its own item layout. Dependencies are injected from context before the
 * base onCreate, and all view building is inherited.
 */
package com.welsavel.android.apps.widget_presentation.widget4rows

import android.content.Context
import android.content.Intent

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_presentation.MultipleRemoteViewsFactory
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider

class Widget4RowsFactory(context: Context, intent: Intent) :
    MultipleRemoteViewsFactory(context, intent) {

    override val numberOfArticles: Int = 5
    override val numberOfColumns: Int = 2
    override val numberOfRows: Int = 3
    override val layoutId: Int = R.layout.appwidget4rows_item

    override fun onCreate() {
        (context as NewsWidgetComponentProvider).providerNewsWidgetComponent().inject(this)
        super.onCreate()
    }

}
