/*
 * Checks three small rules from common_android under Robolectric: the per-partner default of the
 * newspop setting, when the connectivity listener reports online, and which push or deep-link
 * values make a story.
 */
package com.welsavel.android.apps.common_android

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.common_android.settings.NewspopEnabledSettingsImpl_Factory
import com.welsavel.android.apps.common_domain.settings.NewspopEnabledSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class CommonRulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun newspopIsOffByDefaultOnlyForAtt() {
        val prefs = app.getSharedPreferences("newspop_test", Context.MODE_PRIVATE)
        // Every settings() instance reads and writes the same prefs file, so a value one instance
        // saves is read by the next.
        fun settings(partner: String) =
            NewspopEnabledSettingsImpl_Factory({ partner }, Provider<SharedPreferences> { prefs }).get() as NewspopEnabledSettings
        assertEquals(true, settings("dt").getNewspopEnabledStatus())
        // Another partner value defaults to off.
        assertEquals(false, settings("att").getNewspopEnabledStatus())
        // Takes no argument: it stores enabled, and later instances read true.
        settings("att").setNewspopEnabledStatus()
        assertEquals(true, settings("att").getNewspopEnabledStatus())
    }

    @Test
    fun aNetworkWithoutInternetCountsAsOffline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val listener = NetworkConnectivityListenerImpl(connectivity)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The listener reads the capabilities on each call, so changing them flips the result
        // without a new listener.
        assertEquals(true, listener.isNetworkConnected())
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        assertEquals(false, listener.isNetworkConnected())
    }

    @Test
    fun aPushOrDeepLinkStoryNeedsAllFiveValues() {
        // createStory returns StoryData built from every argument but the second, or null when one
        // of them is missing.
        val handler = ArticlePayloadHandler_Factory.InstanceHolder.INSTANCE.get() as ArticlePayloadHandler
        assertEquals(
            StoryData("https://a.example/1", "Title", "top", "feedx"),
            handler.createStory("https://a.example/1", "2024-01-01", "Title", "top", "feedx")
        )
        // An empty string counts as missing, the same as null below.
        assertNull(handler.createStory("https://a.example/1", "", "Title", "top", "feedx"))
        assertNull(handler.createStory("https://a.example/1", "2024-01-01", "Title", "top", null))
    }
}
