/*
 * Builds the STI repository and the NewsPop repository from the generated widget module factories,
 * each on its own Room database file, with Robolectric's package manager acting as the set of
 * installed apps. The tests check what api/v2/getApps is asked for, what is stored and read back,
 * and how filterApps orders the rotation. install() changes what the shared installedAppsManager
 * reports, and a call's result depends on the packages installed before it. pointAtServer must run
 * first to mark the device online and point the backend URL property at this test's server.
 */
package com.welsavel.android.apps.widget_data

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.widget_data.di.StiWidgetModule_Companion_ProvideStiWidgetDbFactory
import com.welsavel.android.apps.widget_data.di.StiWidgetModule_Companion_ProvideStiWidgetRepositoryFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideNewsPopWidgetRepositoryFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideWidgetDbFactory
import com.welsavel.android.apps.widget_data.di.`StiWidgetModule_Companion_ProvideInstalledAppsManager$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`StiWidgetModule_Companion_ProvideStiAppDao$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`StiWidgetModule_Companion_ProvideStiWidgetApi$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetAppDao$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetContentApi$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.repository.StiWidgetRepositoryImpl
import com.welsavel.android.apps.widget_data.storage.IntervalStorageImpl
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.hardcodedApps
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class WidgetAppsRepositoryTest {
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val network = NetworkConnectivityListenerImpl(connectivity)
    /**
     * Built from the application, so packages installed through the shadow package manager show up
     * in its results.
     */
    private val installedAppsManager = `StiWidgetModule_Companion_ProvideInstalledAppsManager$widget_data_releaseFactory` { app }

    @Before
    fun pointAtServer() {
        connectivity.goOnline()
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Registers a package with Robolectric's ShadowPackageManager; the applicationInfo needs the
     * same package name.
     */
    private fun install(packageName: String) = shadowOf(app.packageManager).installPackage(
        PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        }
    )

    /** Joins the STI repository as StiWidgetModule's factories do, on the sti_database file. */
    private fun stiRepository(): StiWidgetRepositoryImpl {
        // Built from the application context, so every call opens the same database file, and a
        // second repository sees the first one's rows.
        val db = StiWidgetModule_Companion_ProvideStiWidgetDbFactory { app }.get()
        return StiWidgetModule_Companion_ProvideStiWidgetRepositoryFactory(
            `StiWidgetModule_Companion_ProvideStiAppDao$widget_data_releaseFactory` { db },
            `StiWidgetModule_Companion_ProvideStiWidgetApi$widget_data_releaseFactory`(okHttpClient, converterFactory),
            { network },
            installedAppsManager,
            { AdvertisementIdProviderImpl(app) },
            { "partner-x" },
            { noIgnite },
            { ErrorFlag() },
        ).get()
    }

    /**
     * Parses each posted getApps body as a JSON object, oldest first.
     */
    private fun requests() = server.posted.filter { it.path == "api/v2/getApps" }.map { JsonParser.parseString(it.body).asJsonObject }

    @Test
    fun stiAppsAreFetchedStoredAndRotatedPastInstalledOnes() = runBlocking {
        // Installed before the fetch, so it goes into the request's filter_apps list.
        install("com.example.recipes")
        val repository = stiRepository()
        val fetched = (repository.getAppsFromServerOld() as Either.Right).b

        val request = requests().single()
        assertEquals(20, request["size"].asInt)
        assertEquals("partner-x", request["partner"].asString)
        // filter_apps is one comma-separated string, not a JSON array.
        assertTrue("com.example.recipes" in request["filter_apps"].asString.split(","))
        assertEquals(
            listOf("com.example.notes", "com.example.transit", "com.example.puzzles", "com.example.fitness", "com.example.radio"),
            fetched.map { it.appId },
        )
        // A fresh repository on the same file reads back exactly the fetched apps; only membership
        // is compared, not order.
        assertEquals(fetched.toSet(), stiRepository().getAppsFromDB().toSet())

        // An app installed since the fetch is skipped in the rotation window.
        install("com.example.notes")
        assertEquals(
            listOf("com.example.transit", "com.example.puzzles"),
            repository.filterApps(fetched, 2, 0, 3).map { it.appId },
        )
    }

    /** The server starts its rotation after last_app: none before anything is stored. */
    @Test
    fun lastAppIsAbsentOnAnEmptyTableThenTheHighestStoredStiApp() = runBlocking {
        val repository = stiRepository()
        // Two fetches in a row, so the second one runs after the first result has been stored.
        assertTrue(repository.getAppsFromServerOld() is Either.Right)
        assertTrue(repository.getAppsFromServerOld() is Either.Right)

        val (first, second) = requests()
        assertFalse(first.has("last_app"))
        // The second request names radio, the last app of the first fetch.
        assertEquals("com.example.radio", second["last_app"].asString)
    }

    /** Installed apps are the last resort, all of them, when the others can't fill the widget. */
    @Test
    fun installedAppsFillTheRotationWhenTooFewOthersRemain() {
        install("a.one")
        // LocalWidgetApp instances with ordinals 0 to 2 taken from their index; only a.one is
        // installed.
        val apps = listOf("a.one", "b.two", "c.three").mapIndexed { i, id -> LocalWidgetApp(i, id, "u", id, "i", i, "sti") }
        // b.two and c.three come first, and the installed a.one is appended last to fill the three
        // places.
        assertEquals(listOf("b.two", "c.three", "a.one"), stiRepository().filterApps(apps, 3, 0, 2).map { it.appId })
    }

    /** widget_database's apps table is the NewsPop DAO's alone: every type is read and cleared. */
    @Test
    fun newsPopAppsTableKeepsStaticAndStiApps() = runBlocking {
        val db = WidgetDataModule_Companion_ProvideWidgetDbFactory { app }.get()
        val repository = WidgetDataModule_Companion_ProvideNewsPopWidgetRepositoryFactory(
            `WidgetDataModule_Companion_ProvideWidgetContentApi$widget_data_releaseFactory`(okHttpClient, converterFactory),
            `StiWidgetModule_Companion_ProvideStiWidgetApi$widget_data_releaseFactory`(okHttpClient, converterFactory),
            installedAppsManager,
            { AdvertisementIdProviderImpl(app) },
            { "partner-x" },
            { noIgnite },
            { enUs },
            { network },
            `WidgetDataModule_Companion_ProvideWidgetAppDao$widget_data_releaseFactory` { db },
            { IntervalStorageImpl(app.getSharedPreferences("widget", Context.MODE_PRIVATE)) },
        ).get()

        // Inserted in reverse, yet read back in hardcodedApps order, so the read does not follow
        // insertion order.
        repository.insertApps(hardcodedApps.reversed())
        assertEquals(hardcodedApps.map { it.appId }, repository.getAppsFromDB().map { it.appId })
        // Only two of the hardcoded apps come back as dynamic apps.
        assertEquals(listOf("com.pinterest", "com.ebay.mobile"), repository.getDynamicAppsFromDb().map { it.appId })
        repository.clearDatabase()
        // clearDatabase leaves the table empty for every type.
        assertEquals(emptyList<LocalWidgetApp>(), repository.getAppsFromDB())
    }
}
