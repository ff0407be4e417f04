/*
 * Throttles widget heartbeat analytics. Each call reads the widget's last fire time from
 * FetchTimeStorage. Only when at least periodMillis has elapsed does it send a
 * WidgetHeartbeatEvent and store the current time as the new fire time.
 */
package com.welsavel.android.apps.widget_presentation.heartbeat

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.WidgetHeartbeatEvent
import com.welsavel.android.apps.widget_domain.storage.FetchTimeStorage
import timber.log.Timber

class HeartbeatEventHandlerImpl(
    private val fetchTimeStorage: FetchTimeStorage,
    private val analyticsManager: AnalyticsManager,
) : HeartbeatEventHandler {

    override fun fireHeartbeatEvent(periodMillis: Long, widgetId: Int, widgetType: String) {
        val heartbeatEventFireTime = fetchTimeStorage.getHeartbeatEventFireTime(widgetId)
        // Example: last fire 1,000, now 4,600 and period 3,600 give 3,600 >= 3,600, so the event
        // fires.
        val isPeriodPassed = System.currentTimeMillis() - heartbeatEventFireTime >= periodMillis
        Timber.d(
            "HeartbeatEvent widgetId: $widgetId; heartbeatEventFireTime: $heartbeatEventFireTime; " +
                "isPeriodPassed: $isPeriodPassed"
        )
        if (isPeriodPassed) {
            analyticsManager.fireEvent(WidgetHeartbeatEvent(widgetType))
            fetchTimeStorage.saveHeartbeatEventFireTime(widgetId, System.currentTimeMillis())
        }
    }
}
