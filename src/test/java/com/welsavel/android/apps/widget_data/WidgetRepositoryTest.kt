/*
 * Builds the headlines repository from WidgetDataModule's factories, with the Room
 * widget_database, an OkHttp API against BackendServer and Robolectric connectivity. The tests
 * check the request sent to api/v4/widget-articles, the mapping that drops incomplete articles,
 * and that a server error or lost connection leaves the stored rows untouched. Every repository()
 * call makes a new instance on the same database file, which is how the tests stand in for a later
 * widget update. The error flag is shared by all of them, so the test can read its status after a
 * fetch.
 */
package com.welsavel.android.apps.widget_data

import android.content.Context
import android.net.ConnectivityManager
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.commonnetwork.entitiy.ArticleApiModel
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideWidgetDbFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideWidgetRepositoryFactory
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetApi$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetArticleDao$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.network.entity.WidgetArticlesResponse
import com.welsavel.android.apps.widget_data.repository.WidgetRepositoryImpl
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class WidgetRepositoryTest {
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * One flag for the whole test; every repository built here gets it.
     */
    private val errorFlag = ErrorFlag()

    @Before
    fun pointAtServer() {
        connectivity.goOnline()
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    /** Joins the headlines repository as WidgetDataModule's factories do, on the widget_database file. */
    private fun repository(): WidgetRepositoryImpl = WidgetDataModule_Companion_ProvideWidgetRepositoryFactory(
        { app },
        `WidgetDataModule_Companion_ProvideWidgetArticleDao$widget_data_releaseFactory`(
            WidgetDataModule_Companion_ProvideWidgetDbFactory { app }
        ),
        `WidgetDataModule_Companion_ProvideWidgetApi$widget_data_releaseFactory`(okHttpClient, converterFactory),
        { enUs },
        { NetworkConnectivityListenerImpl(connectivity) },
        { errorFlag },
    ).get()

    @Test
    fun headlinesAreFetchedAndStoredInRoom() = runBlocking {
        val fetched = (repository().getArticlesFromServer() as Either.Right).b

        val hit = server.hits.single { it.path == "api/v4/widget-articles" }
        // The request asks for 15 articles, although 12 come back.
        assertEquals(mapOf("locale" to "en-us", "size" to "15"), hit.params)
        // The stand-in's twelve en-us headlines, each tagged with the response's content provider.
        assertEquals(12, fetched.size)
        assertEquals(setOf("stand_in_news"), fetched.map { it.dataProvider }.toSet())
        // A successful fetch sets the shared flag's status to false.
        assertEquals(false, errorFlag.status)

        // A later repository (as a widget update makes) reads them back, async and blocking alike.
        val again = repository()
        assertEquals(fetched.sortedBy { it.id }, again.getArticlesFromDbAsync().sortedBy { it.id })
        // The blocking read runs on Dispatchers.IO, away from the test thread that Robolectric
        // runs as the main thread.
        assertEquals(fetched.sortedBy { it.id }, withContext(Dispatchers.IO) { again.getArticlesFromDbSync() }.sortedBy { it.id })
    }

    @Test
    fun articlesMissingIdUrlOrTitleAreDropped() {
        // Fills ArticleApiModel by position: id is the fifth argument, title the ninth and url the
        // tenth; everything else is null.
        fun article(id: String?, url: String?, title: String?) =
            ArticleApiModel(null, null, null, null, id, null, null, null, title, url, null)
        val response = WidgetArticlesResponse(
            listOf(article("1", "u", "t"), article(null, "u", "t"), article("3", null, "t"), article("4", "u", null)),
            "feed",
        )
        assertEquals(
            listOf(LocalWidgetArticle("1", "t", null, null, null, "u", null, "feed")),
            repository().mapArticlesResponse(response),
        )
    }

    @Test
    fun failedFetchesKeepTheStoredHeadlines() = runBlocking {
        val repository = repository()
        val stored = (repository.getArticlesFromServer() as Either.Right).b

        server.failNext("api/v4/widget-articles", 500)
        // The error is reported as ServerError, and the stored rows from the first fetch remain.
        assertEquals(Either.Left(Failure.ServerError), repository.getArticlesFromServer())

        // Empty capabilities have no internet capability, so the repository sees the device as
        // offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        fun requests() = server.hits.count { it.path == "api/v4/widget-articles" }
        val before = requests()
        assertEquals(Either.Left(Failure.NetworkConnection), repository.getArticlesFromServer())
        // Offline, the repository fails with NetworkConnection before sending any request: the hit
        // count does not change.
        assertEquals(before, requests())

        // The database still holds the ids from the first successful fetch.
        assertEquals(stored.map { it.id }.toSet(), repository.getArticlesFromDbAsync().map { it.id }.toSet())
    }
}
