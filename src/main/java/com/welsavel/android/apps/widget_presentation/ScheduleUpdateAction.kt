/*
 * When invoked, asks the provider to schedule an update broadcast request carrying all of
 * NewsPopWidgetProvider.EXTRAS.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

class ScheduleUpdateAction(private val provider: NewsPopWidgetProvider, private val context: Context) : () -> Unit {
    override fun invoke() {
        with(provider) {
            scheduleSendUpdateBroadcastWorkRequest(context, NewsPopWidgetProvider.EXTRAS)
        }
    }
}
