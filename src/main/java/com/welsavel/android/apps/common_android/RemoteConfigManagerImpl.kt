/*
 * Reads typed values and JSON lists from Firebase Remote Config and runs fetch-and-activate with
 * callbacks. Each getter reads the config live on every call, so values change once a fetch
 * activates. fetchRemoteConfigNew compares a per-locale hash from before and after activation to
 * signal content changes. fetchRemoteConfig instead compares fetched refresh intervals with those
 * saved in RefreshIntervalSettings, fires reschedule callbacks and then persists the new
 * intervals. Failures are sent to Crashlytics and logged under the "Widget" tag.
 */
package com.welsavel.android.apps.common_android

import com.welsavel.android.apps.common_domain.IntervalType
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.domain.ProviderText
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber

class RemoteConfigManagerImpl(
    private val gson: Gson,
    private val config: FirebaseRemoteConfig,
    private val settings: RefreshIntervalSettings,
    private val appLocaleSettings: AppLocaleSettings
) : RemoteConfigManager {

    override fun getIgnitePackages(): List<String> {
        val resultJson = config.getString("ignite_packages")
        // The config string is expected to be a JSON array of strings, parsed by Gson using the
        // TypeToken's generic type.
        return gson.fromJson(resultJson, object : TypeToken<List<String>>() {}.type)
    }

    override fun fetchRemoteConfigNew(
        onComplete: () -> Unit,
        onConfigChange: () -> Unit,
        onFailure: () -> Unit
    ) {
        // The hash is captured before the fetch so the completion listener can compare it with the
        // hash of the freshly activated values.
        val currentConfigHash = getConfigHash()
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val updated = task.result
                if (updated == true) {
                    // onConfigChange fires only when activation applied new values and the
                    // locale's hash differs; e.g. "a1" before and "a2" after triggers it, but "a1"
                    // before and after does not.
                    if (currentConfigHash != getConfigHash()) {
                        Timber.tag("Widget").d("Remote config hash changed")
                        onConfigChange.invoke()
                    }
                }
            } else {
                task.exception?.let {
                    Firebase.crashlytics.recordException(it)
                    Timber.tag("Widget").d("Remote config fetching error: ${it.message}")
                }
                onFailure.invoke()
            }
            // onComplete runs after both the success and the failure branch, so callers can rely
            // on it as the final callback.
            onComplete.invoke()
        }
    }

    override fun getInterval(type: IntervalType): Long {
        return when (type) {
            IntervalType.ALARM -> config.getLong("alarm_manager_interval")
            IntervalType.APPS -> config.getLong("refresh_interval")
            IntervalType.NEWS -> config.getLong("news_refresh_interval")
        }
    }

    override fun getProvidersTexts(): List<ProviderText> {
        val resultJson = config.getString("providers_attribution_text")
        return gson.fromJson(resultJson, object : TypeToken<List<ProviderText>>() {}.type)
    }

    override fun getProvidersWhichOpenInCustomTabs(): List<String> {
        val resultJson = config.getString("providers_which_open_in_custom_tabs")
        return gson.fromJson(resultJson, object : TypeToken<List<String>>() {}.type)
    }

    // Hash for the app locale, or for the default locale if the app locale has none
    private fun getConfigHash(): String {
        val hashMapJson = config.getString("config_hash")
        val locale = appLocaleSettings.getLocale()
        val gsonInverted: MutableMap<String, String> = mutableMapOf()

        // An empty config_hash string skips parsing, leaving the map empty so the result falls
        // through to an empty string.
        if (hashMapJson.isNotEmpty()) {
            gsonInverted.putAll(gson.fromJson(hashMapJson, gsonInverted.javaClass))
        }

        // Example: config_hash {"en":"a1","de":"b2"}, app locale "fr" and config_default_locale
        // "en" give "a1"; if neither key is present the result is "".
        val content = if (gsonInverted.containsKey(locale)) gsonInverted[locale] else gsonInverted[config.getString("config_default_locale")]
        return content.orEmpty()
    }

    private fun invokeRescheduling(currentInterval: Long, newInterval: Long, onReschedule: () -> Unit, type: IntervalType) {
        // A stored interval of 0 skips the callback; e.g. current 3600 and new 7200 triggers
        // onReschedule, while current 0 and new 7200 only saves.
        if (currentInterval != 0L && newInterval != currentInterval) {
            Timber.tag("Widget").d("Reschedule: $currentInterval - $newInterval")
            onReschedule.invoke()
        }
        // The new interval is saved in every case, so the next fetch compares against it.
        settings.saveRefreshInterval(newInterval, type)
    }

    override fun fetchRemoteConfig(
        onFetched: (() -> Unit)?,
        onFailure: (() -> Unit)?,
        onAppsRefresh: (() -> Unit)?,
        onNewsRefresh: (() -> Unit)?
    ) {
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // onFetched fires on any successful fetch, before intervals are read or compared,
                // whether or not new values were activated.
                onFetched?.invoke()
                val newAlarmInterval = getInterval(IntervalType.ALARM)
                val newAppsInterval = getInterval(IntervalType.APPS)
                val newNewsInterval = getInterval(IntervalType.NEWS)

                // A true result means newly fetched values were activated; otherwise the
                // previously active values are only logged.
                if (task.result == true) {
                    Timber.tag("Widget").d("Remote config updated: Alarm time $newAlarmInterval, apps refresh time - $newAppsInterval, news refresh time - $newNewsInterval")
                    val currentAppsInterval = settings.getRefreshInterval(IntervalType.APPS)
                    val currentNewsInterval = settings.getRefreshInterval(IntervalType.NEWS)

                    // Only intervals whose callback is supplied are compared and saved; the alarm
                    // interval is logged but never saved here.
                    if (onAppsRefresh != null && onNewsRefresh != null) {
                        invokeRescheduling(currentAppsInterval, newAppsInterval, onAppsRefresh, IntervalType.APPS)
                        invokeRescheduling(currentNewsInterval, newNewsInterval, onNewsRefresh, IntervalType.NEWS)
                    } else if (onAppsRefresh != null) {
                        invokeRescheduling(currentAppsInterval, newAppsInterval, onAppsRefresh, IntervalType.APPS)
                    } else if (onNewsRefresh != null) {
                        invokeRescheduling(currentNewsInterval, newNewsInterval, onNewsRefresh, IntervalType.NEWS)
                    }
                } else {
                    Timber.tag("Widget").d("Remote config cashed values: Alarm time $newAlarmInterval, apps refresh time - $newAppsInterval, news refresh time - $newNewsInterval")
                }

            } else {
                // Unlike fetchRemoteConfigNew, onFailure is invoked before the exception is
                // recorded, and there is no completion callback.
                onFailure?.invoke()
                task.exception?.let {
                    Firebase.crashlytics.recordException(it)
                    Timber.tag("Widget").d("Remote config fetching error: ${it.message}")
                }
            }
        }
    }

    override fun getNewsPopAdRefreshDuration(): Long =
        config.getLong("newspop_ad_refresh_duration")
    override fun getAttWidgetBackgroundColor(): String =
        config.getString("att_widget_background_color")
    override fun getAttWidgetTextColor(): String =
        config.getString("att_widget_text_color")
    override fun isWeatherEnabled(): Boolean =
        config.getBoolean("is_weather_enabled")
    override fun getAttWidgetContentRotationInterval(): Long =
        config.getLong("att_widget_content_rotation_interval")
    /**
     * These properties are read from the config on each access rather than cached.
     */
    override val newsWidgetContentRotationInterval: Long
        get() = config.getLong("news_widget_content_rotation_interval")

    override val notificationStacked: Boolean
        get() = config.getBoolean("notification_stacking_enabled")

    override fun isMultiSponsoredBlocks(): Boolean =
        config.getBoolean("multi_sponsored_block")
}
