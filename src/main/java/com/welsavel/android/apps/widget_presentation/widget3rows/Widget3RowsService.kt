/*
 * RemoteViewsService for the 3-row widget's collection view.
 */
package com.welsavel.android.apps.widget_presentation.widget3rows

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the 3-row widget's list its factory. The factory casts its context to
 * NewsWidgetComponentProvider, so it gets the application context, not the service.
 */
class Widget3RowsService : RemoteViewsService() {
    /**
     * A new factory is built per bind and given the binding intent, so it can read whatever the
     * widget set on it.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        Widget3RowsFactory(applicationContext, intent)
}
