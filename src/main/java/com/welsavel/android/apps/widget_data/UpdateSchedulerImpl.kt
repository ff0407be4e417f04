/*
 * Schedules and cancels one-shot widget refreshes through AlarmManager. Each alarm fires an
 * APPWIDGET_UPDATE broadcast at the given provider class. cancelAlarm works only because it
 * rebuilds a PendingIntent that matches the scheduled one.
 */
package com.welsavel.android.apps.widget_data

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent

import com.welsavel.android.apps.widget_domain.UpdateScheduler

import timber.log.Timber

class UpdateSchedulerImpl(
    private val context: Context,
    private val alarmManager: AlarmManager
) : UpdateScheduler {

    /**
     * The request code, action and component are the same on every call, and extras do not count
     * when PendingIntents are matched. So cancelAlarm finds the alarm whatever IDs it passes, and
     * FLAG_UPDATE_CURRENT makes a new schedule replace the stored widget IDs.
     */
    fun getPendingIntent(
        clazz: Class<out AppWidgetProvider>,
        appWidgetIds: IntArray?
    ): PendingIntent {
        val intent = Intent(context, clazz).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        }

        return PendingIntent.getBroadcast(
            context,
            UPDATE_ALARM_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun scheduleAlarm(
        clazz: Class<out AppWidgetProvider>,
        interval: Long,
        appWidgetIds: IntArray
    ) {
        Timber.tag("Widget").d("scheduleAlarm interval $interval")
        // RTC uses wall-clock time and does not wake the device, and set may be deferred by the
        // system. Example: an interval of 900000 fires about 15 minutes after now.
        alarmManager.set(
            AlarmManager.RTC,
            System.currentTimeMillis() + interval,
            getPendingIntent(clazz, appWidgetIds)
        )
    }

    override fun cancelAlarm(clazz: Class<out AppWidgetProvider>, appWidgetIds: IntArray) {
        alarmManager.cancel(getPendingIntent(clazz, appWidgetIds))
    }

    private companion object {
        const val UPDATE_ALARM_REQUEST_CODE = 7777
    }
}
