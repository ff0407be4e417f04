/*
 * Drives the whole app under Robolectric through the personalization flow, finding and clicking
 * views as a user would. One BackendServer serves the whole class and is started before the
 * application builds its weather API. AppHarness launches activities, runs the main looper for set
 * times and polls conditions. Every lookup goes through root(), which prefers a showing dialog,
 * and view() returns the last matching shown view in tree order. The first test enters by deep
 * link, changes follows, drags the order, sets a zip code and checks the home tabs. The second
 * enters from Settings, backs out, completes the flow and checks that the Settings entry changes.
 */
package com.welsavel.android.apps.personalization_presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import testing.AppHarness

/** The personalization flow from its deep link and from Settings, as the user steps through it. */
@RunWith(RobolectricTestRunner::class)
class PersonalizationTest {
    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts: it builds its weather API while it starts. */
        @BeforeClass @JvmStatic
        fun startServer() { server = AppHarness.startBackend() }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var activity: Activity

    @After
    fun close() = AppHarness.close()

    /**
     * While a dialog is showing, its window is searched instead of the activity's, so lookups
     * reach whatever is on top.
     */
    private fun root(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView

    /** The topmost shown view with [id]: screens pushed in a flow are added over the ones below. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> view(id: Int): T? = views(root()).lastOrNull { it.id == id && it.isShown } as T?

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * When no shown view has the id, this fails on the null assertion instead of returning an
     * empty string.
     */
    private fun text(id: Int): String = view<TextView>(id)!!.text.toString()

    /**
     * Waits for the view to appear, clicks it, then runs the app for 300 ms so the next screen can
     * settle before the next lookup.
     */
    private fun click(id: Int) {
        AppHarness.awaitUntil { view<View>(id) != null }
        view<View>(id)!!.performClick()
        AppHarness.runFor(300)
    }

    /** Texts of the [id] views in the rows of the list [list]. */
    private fun rows(list: Int, id: Int): List<String> {
        // Reads only the rows the RecyclerView has laid out, in child order. Waiting for at least
        // one child avoids reading the list before the adapter fills it.
        AppHarness.awaitUntil { (view<RecyclerView>(list)?.childCount ?: 0) > 0 }
        return views(view<RecyclerView>(list)!!).filter { it.id == id }.map { (it as TextView).text.toString() }
    }

    /**
     * A row without an orderedCategoryName child is read as a TextView itself.
     */
    private fun ordering() = view<RecyclerView>(R.id.categoryOrderedList)!!.let { list ->
        (0 until list.childCount).map { (list.getChildAt(it).findViewById(R.id.orderedCategoryName) ?: list.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Clicks the toggle beside each named row, which flips its state. Following Sports and
     * Technology when Sports is preselected leaves Technology followed and Sports unfollowed.
     */
    private fun follow(vararg names: String) {
        views(view<RecyclerView>(R.id.categoriesList)!!).filter { it.id == R.id.name && (it as TextView).text in names }
            .forEach { (it.parent as View).findViewById<View>(R.id.toggleButton)!!.performClick() }
    }

    private fun homeTabs(): List<String> {
        // The home screen counts as reached once neither the flow's Next button nor the Settings
        // version item is shown.
        AppHarness.awaitUntil { view<View>(R.id.onBoardingButtonNext) == null && view<View>(R.id.versionSettingsItem) == null }
        return views(view<TabLayout>(R.id.tablayout)!!).filter { it.id == R.id.custom_tab_text && it.isShown }.map { (it as TextView).text.toString() }
    }

    /** Drags the row at [from] by its handle past the top of the row at [to], as a finger would. */
    private fun drag(from: Int, to: Int) {
        val list = view<RecyclerView>(R.id.categoryOrderedList)!!
        val row = list.getChildAt(from)
        val handle = row.findViewById<View>(R.id.orderedCategoryIcon)!!
        // The touch point is the centre of the handle, in list coordinates: the row's offset plus
        // the handle's offset within the row.
        val x = row.left + handle.left + handle.width / 2f
        val y = row.top + handle.top + handle.height / 2f
        // Places the row's top a third of a row height above the target's top. For example, with
        // 90-pixel rows, row 3 at top 270 and row 1 at top 90, dy is 90 - 270 - 30 = -210.
        val dy = list.getChildAt(to).top - row.top - row.height / 3f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // The moves reach the full offset by step 10 and hold it for three more steps. Each step
        // is followed by 50 ms of running, which gives the list time to react before the release.
        for (step in 1..13) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + dy * minOf(step, 10) / 10, 0))
            AppHarness.runFor(50)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + dy, 0))
        AppHarness.runFor(300)
    }

    @Test
    fun deepLinkFlowAsksTheLocationThenSavesFollowsAndOrderForTheHomeTabs() {
        // Nothing fetched or cached by an earlier test.
        Glide.tearDown()
        server.clearHits()
        AppHarness.setOnline()
        // A zip code was chosen as the location source but none is stored: no location is known.
        RuntimeEnvironment.getApplication().getSharedPreferences("DTN_Settings", Context.MODE_PRIVATE).edit()
            .putString("key_location_type", "location_zip").commit()
        activity = AppHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("welsavelnews://open?id=personalization"))).get()
        click(R.id.onBoardingButtonNext)

        // Top is absent from the list. Sports is preselected and Technology is not, as in the
        // config.
        assertEquals(listOf("Local", "Weather", "Sports", "Technology"), rows(R.id.categoriesList, R.id.name))
        assertEquals(listOf("Following", "Following", "Following", "Follow"), rows(R.id.categoriesList, R.id.toggleButton))
        // Each row asks the server for its category's image (Glide can't decode it here: androidx.exifinterface is not on the class path).
        assertTrue(AppHarness.awaitUntil { server.hits.map { it.path }.containsAll(listOf("local", "weather", "sports", "technology").map { "img/cat-$it.png" }) })
        // Sports is turned off and Technology on.
        follow("Sports", "Technology")
        click(R.id.onBoardingButtonNext)

        // Only followed categories are listed, with top first, so the unfollowed Sports is gone
        // and Technology is last.
        assertEquals(listOf("Top Stories", "Local", "Weather", "Technology"), ordering())
        // The first row is pinned: it has no handle to drag it by.
        assertEquals(null, view<RecyclerView>(R.id.categoryOrderedList)!!.getChildAt(0).findViewById<View>(R.id.orderedCategoryIcon))
        // Moves Technology from index 3 to index 1, which shifts Local and Weather down one place.
        drag(3, 1)
        assertEquals(listOf("Top Stories", "Technology", "Local", "Weather"), ordering())
        click(R.id.onBoardingButtonNext)

        assertEquals("Enable location" to "Skip", text(R.id.detect_location) to text(R.id.onBoardingButtonNext))
        click(R.id.zipcode)
        // The zip-code entry point may have either of two ids, and whichever one is shown gets the
        // click.
        click(listOf(R.id.set_by_zip_code, R.id.set_by_zip_code_button).first { view<View>(it) != null })
        view<EditText>(R.id.zip_code_input)!!.setText("10001")
        click(R.id.zip_code_find_location)
        // The known location moves the flow on to its weather.
        assertTrue(AppHarness.awaitUntil { view<View>(R.id.weatherCity)?.let { text(R.id.weatherCity) } == "New York" })
        click(R.id.onBoardingButtonNext)
        // After the weather step the Next button reads Finish, and the next click ends the flow.
        assertEquals("Finish", text(R.id.onBoardingButtonNext))
        click(R.id.onBoardingButtonNext)

        // The home tabs keep the dragged order.
        assertEquals(listOf("Top Stories", "Technology", "Local", "Weather"), homeTabs())
    }

    @Test
    fun fromSettingsBackDropsTheChoiceAndTheFirstCompletionIsRemembered() {
        AppHarness.setOnline()
        activity = AppHarness.launch().get()
        // Waits until more than one tab exists, then opens the last tab, where the personalization
        // settings entry is shown.
        AppHarness.awaitUntil { (view<TabLayout>(R.id.tablayout)?.tabCount ?: 0) > 1 }
        view<TabLayout>(R.id.tablayout)!!.run { getTabAt(tabCount - 1)!!.customView!!.performClick() }
        // Before any completed flow, the entry reads Start personalizing.
        assertTrue(AppHarness.awaitUntil { view<TextView>(R.id.onBoardingSettingsItem)?.text == "Start personalizing" })
        click(R.id.onBoardingSettingsItem)
        click(R.id.onBoardingButtonNext)
        follow("Technology")
        // Back leaves the flow partway through, and the Technology toggle must not survive it.
        activity.onBackPressed()
        AppHarness.runFor(300)

        click(R.id.onBoardingSettingsItem)
        click(R.id.onBoardingButtonNext)
        // The toggles are back to the config's preselection, so Technology is unfollowed again.
        assertEquals(listOf("Following", "Following", "Following", "Follow"), rows(R.id.categoriesList, R.id.toggleButton))
        click(R.id.onBoardingButtonNext)
        click(R.id.onBoardingButtonNext)
        // The location is known (the default place; Los Angeles is the stand-in's nearest): its weather now and by day.
        assertTrue(AppHarness.awaitUntil { view<View>(R.id.weatherCity)?.let { text(R.id.weatherCity) } == "Los Angeles" })
        assertEquals(listOf("78", "Sunny\nFeels like 80°"), listOf(text(R.id.currentTemperature), text(R.id.weatherTextFeelsLike)))
        // The five laid-out forecast rows are read in day order.
        assertEquals(listOf("84°", "86°", "80°", "77°", "75°"), rows(R.id.weatherSetForecast, R.id.forecastTemperatureMax))
        click(R.id.onBoardingButtonNext)
        click(R.id.onBoardingButtonNext)

        // Finished without changes, the tabs follow the config's order.
        assertEquals(listOf("Top Stories", "Local", "Weather", "Sports"), homeTabs())
        view<TabLayout>(R.id.tablayout)!!.run { getTabAt(tabCount - 1)!!.customView!!.performClick() }
        // After one completed flow, the entry reads Personalize your news.
        assertTrue(AppHarness.awaitUntil { view<TextView>(R.id.onBoardingSettingsItem)?.text == "Personalize your news" })
    }
}
