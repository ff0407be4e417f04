/*
 * Launches the app once under Robolectric and prints what it shows. The backend starts in
 * @BeforeClass. run() then marks the network online, builds the intent from system properties,
 * launches it through AppHarness and advances the main looper in 100 ms steps until the wall-clock
 * time is up. Afterwards windows() gathers every shown root view and print() walks each tree,
 * writing one indented line per visible view that has a resource id or text, and then the requests
 * the backend served.
 */
package host

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import testing.AppHarness
import testing.DeviceGeocoder
import testing.PlayServicesLocation

/**
 * Not a test: the host's part of a run (README, "Run"). Starts the backend stand-in, launches the
 * app's launcher activity from its manifest (or the activity that takes the given deep link or
 * extras), lets it load and prints what the screen shows. The device's geocoder and the Play services
 * location service are the host stand-ins the tests use.
 *
 * `-Drun.uri=<deep link>` starts the activity with a VIEW intent of that URI; `-Drun.extras=k=v,…`
 * adds string extras; `-Drun.seconds=N` is how long the app may load (default 5).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.google.android.gms.location"], shadows = [DeviceGeocoder::class, PlayServicesLocation::class])
class AppRun {
    companion object {
        private lateinit var server: BackendServer

        /** Before the app is created: it builds some of its API clients as it starts. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = AppHarness.startBackend()
        }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        AppHarness.setOnline()
        val intent = System.getProperty("run.uri")?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Each pair splits at its first '=': "a=1,q=x=y,b" gives a="1" and q="x=y", and b, having
        // no '=', is dropped.
        System.getProperty("run.extras")?.split(",")?.filter { "=" in it }?.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        println("Starting $intent against ${server.baseUrl}")
        val controller = AppHarness.launch(intent)
        val end = System.currentTimeMillis() + 1000L * (System.getProperty("run.seconds") ?: "5").toInt()
        while (System.currentTimeMillis() < end) {
            // Each step moves the looper's clock 100 ms and runs what is due, then sleeps so
            // background threads get real time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        println("Screen of ${controller.get().javaClass.simpleName}:")
        windows().forEach { print(it, 0) }
        println("Requests the backend answered: ${server.hits.map { "${it.method} ${it.path}" }}")
        server.stop()
    }

    /** Every window the app shows: the activity's, dialogs' and popups'. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).filter { it.isShown }
    }

    private fun print(view: View, depth: Int) {
        // A hidden or gone view ends the walk there, and none of its children are printed.
        if (view.visibility != View.VISIBLE) return
        // Only ids with a package byte can have an entry name: 0x7f0a0012 ushr 24 is 0x7f, while
        // generated ids stay below 0x01000000; an id with no entry gives null.
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
        // A view with neither id nor text prints no line, but its children still print one level
        // deeper.
        if (id != null || text != null) {
            println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
