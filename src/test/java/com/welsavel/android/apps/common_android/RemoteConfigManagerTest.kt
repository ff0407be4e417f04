/*
 * Checks how RemoteConfigManager turns fetched values into stored refresh intervals, reschedule
 * callbacks and locale-hash change reports. manager() builds it from the module factory over the
 * test prefs and a chosen locale. Values are set with FirebaseRemoteConfig.setValue and cleared
 * after each test, and idle() runs the main-looper tasks in which the fetch callbacks fire.
 */
package com.welsavel.android.apps.common_android

import android.content.Context
import android.os.Looper
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideRemoteConfigManagerFactory
import com.welsavel.android.apps.common_android.settings.RefreshIntervalSettingsImpl_Factory
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.news.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerTest {
    /**
     * The interval keys live in this prefs file, so tests seed and read them directly.
     */
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("rc_test", Context.MODE_PRIVATE)

    @Before
    fun defaults() {
        // As BaseApplication does: the app's defaults XML under the values a run sets.
        Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Drops the values a test set so they don't reach the next test.
     */
    @After
    fun clear() = FirebaseRemoteConfig.clearValues()

    private fun manager(appLocale: String = "en-us"): RemoteConfigManager {
        val locale = object : AppLocaleSettings {
            override fun getLocale() = appLocale
            override val localee = appLocale
            override fun saveLocale(locale: String) {}
        }
        return CommonModule_Companion_ProvideRemoteConfigManagerFactory(
            CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>,
            { RefreshIntervalSettingsImpl_Factory { prefs }.get() as RefreshIntervalSettings },
            { locale }
        ).get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun fetchReschedulesOnlyTheIntervalsThatChangedAndSavesThem() {
        // Both intervals start stored at 3,600,000 ms, so this is not a first fetch.
        prefs.edit().putLong("key_refresh_interval", 3_600_000).putLong("key_news_refresh_interval", 3_600_000).commit()
        // This differs from the stored 3,600,000, which is what triggers the apps reschedule.
        FirebaseRemoteConfig.setValue("refresh_interval", "7200000")
        val calls = mutableListOf<String>()
        // Named arguments, so each callback records its own name.
        manager().fetchRemoteConfig(
            onSuccess = { calls += "success" },
            onFailure = { calls += "failure" },
            onAppsRefresh = { calls += "apps" },
            onNewsRefresh = { calls += "news" },
        )
        idle()
        // news_refresh_interval keeps its default (3600000), so only the apps work is rescheduled.
        assertEquals(listOf("success", "apps"), calls)
        assertEquals(7_200_000L, prefs.getLong("key_refresh_interval", 0))
        assertEquals(3_600_000L, prefs.getLong("key_news_refresh_interval", 0))
    }

    @Test
    fun firstFetchOnlySavesTheIntervalsOfTheGivenCallbacks() {
        // Nothing is stored, so this run is a first fetch.
        prefs.edit().clear().commit()
        var rescheduled = false
        // NewsWidgetProvider's form: a trailing lambda is the news reschedule.
        manager().fetchRemoteConfig { rescheduled = true }
        idle()
        // No reschedule on a first fetch: there is no stored interval to compare with.
        assertEquals(false, rescheduled)
        assertEquals(3_600_000L, prefs.getLong("key_news_refresh_interval", 0))
        // The apps interval is not saved, as no apps callback was given.
        assertEquals(false, prefs.contains("key_refresh_interval"))
    }

    @Test
    fun fetchNewReportsAChangeOnlyWhenTheLocaleHashChanges() {
        // "de-de" has no hash of its own, so the config_default_locale's ("en-us") counts.
        FirebaseRemoteConfig.setValue("config_hash", """{"en-us":"a1"}""")
        val manager = manager("de-de")
        val calls = mutableListOf<String>()
        val fetch = {
            manager.fetchRemoteConfigNew(
                onComplete = { calls += "complete" },
                onSuccess = { calls += "changed" },
                onFailure = { calls += "failure" },
            )
        }
        // This fetch starts while the hash is still a1.
        fetch()
        // What the fetch activates.
        FirebaseRemoteConfig.setValue("config_hash", """{"en-us":"b2","fr-fr":"c3"}""")
        // The callbacks run here and compare b2 with a1, so the first fetch reports "changed" and
        // then "complete".
        idle()
        fetch()
        // The second fetch sees b2 again, an unchanged hash, so only "complete" is added; the
        // "fr-fr" entry plays no part.
        idle()
        // onSuccess comes before onComplete, and onFailure never runs.
        assertEquals(listOf("changed", "complete", "complete"), calls)
    }
}
