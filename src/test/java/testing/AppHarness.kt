package testing

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.time.Duration

/**
 * What the host does for the app in a test: the backend stand-in it talks to, the device's
 * network, and time passing on the main thread while the app's background work runs.
 */
object AppHarness {
    /** Starts the backend stand-in and points the app's endpoints at it. */
    fun startBackend(): BackendServer = BackendServer().start().also {
        System.setProperty("news.backend.url", it.baseUrl)
    }

    /** The device's active network has internet, or has none. */
    fun setOnline(online: Boolean = true) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    /** Lets the main looper run, in steps, until [done] holds or [timeoutMs] pass. */
    fun awaitUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Runs the main looper for [ms] of app time, letting background work finish meanwhile. */
    fun runFor(ms: Long) {
        awaitUntil(ms) { false }
    }

    /** Starts the activity the manifest gives [intent] (the launcher activity by default). */
    fun launch(intent: Intent? = null): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = app.packageManager.resolveActivity(start.setPackage(app.packageName), 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, start).setup()
    }
}
