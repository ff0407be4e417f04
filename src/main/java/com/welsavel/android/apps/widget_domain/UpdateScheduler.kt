/*
 * Declares scheduling an alarm for an AppWidgetProvider class and its widget ids with a period in
 * milliseconds, and cancelling that alarm.
 */
package com.welsavel.android.apps.widget_domain

import android.appwidget.AppWidgetProvider

interface UpdateScheduler {
    fun scheduleAlarm(widgetClass: Class<out AppWidgetProvider>, updatePeriodMillis: Long, ids: IntArray)
    fun cancelAlarm(widgetClass: Class<out AppWidgetProvider>, ids: IntArray)
}
