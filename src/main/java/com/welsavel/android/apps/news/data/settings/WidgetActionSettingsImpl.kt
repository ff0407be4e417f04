/*
 * Records in SharedPreferences whether an action has happened, separately for each event name and
 * widget type. Saving always writes true and reads default to false. As far as this class goes, a
 * flag that has been set stays set.
 */
package com.welsavel.android.apps.news.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.common_domain.settings.WidgetActionSettings
import timber.log.Timber

internal class WidgetActionSettingsImpl(private val sharedPreferences: SharedPreferences) : WidgetActionSettings {
    override fun saveWidgetActionStatus(eventName: String, widgetType: WidgetType) {
        Timber.d("Change $eventName status of widget ${widgetType.name} to $STATUS_ACTION_HAPPENED")
        sharedPreferences.edit { putBoolean(getEventKey(eventName, widgetType), STATUS_ACTION_HAPPENED) }
    }

    override fun isActionHappened(eventName: String, widgetType: WidgetType): Boolean {
        return sharedPreferences.getBoolean(getEventKey(eventName, widgetType), WIDGET_ACTION_DEFAULT_STATUS)
    }

    /**
     * For example, event "tap" on a widget type named SMALL gives "KEY_WIDGET_tap_SMALL". Renaming
     * a type changes its key, so flags stored earlier are no longer read.
     */
    private fun getEventKey(eventName: String, widgetType: WidgetType) = "$WIDGET_ACTION_PREPARED_KEY_$eventName" + "_${widgetType.name}"

    companion object {
        private const val WIDGET_ACTION_PREPARED_KEY_ = "KEY_WIDGET_"
        private const val WIDGET_ACTION_DEFAULT_STATUS = false
        private const val STATUS_ACTION_HAPPENED = true
    }
}
