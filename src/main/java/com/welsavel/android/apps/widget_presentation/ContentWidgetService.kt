/*
 * RemoteViewsService that backs the content widget's collection view.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Hands the NewsPop widget's content flipper its factory. The factory casts its context to
 * NewsWidgetComponentProvider, so it gets the application context, not the service.
 */
class ContentWidgetService : RemoteViewsService() {
    /**
     * A new factory is built for each bind; the intent is not passed on, so any extras on it never
     * reach the factory.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        ContentWidgetFactory(applicationContext)
}
