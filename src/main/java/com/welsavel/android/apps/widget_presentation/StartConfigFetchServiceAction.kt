/*
 * Starts WidgetRemoteConfigFetchService, as a foreground service on Android 8.0 (API 26) and above
 * and as a plain service below.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.content.Intent
import android.os.Build

import timber.log.Timber

class StartConfigFetchServiceAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(context, WidgetRemoteConfigFetchService::class.java)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            // Any exception from starting the service is logged and swallowed, so the caller
            // carries on.
            Timber.tag("Widget").e(e, "Starting WidgetRemoteConfigFetchService")
        }
    }
}
