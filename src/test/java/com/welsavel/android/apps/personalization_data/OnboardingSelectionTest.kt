/*
 * Checks category selection and tab ordering on a config that the app's config provider fetches
 * over HTTP from a local BackendServer. Each test gets a new server, new preferences-backed config
 * storage and new category storage. fetchConfig makes the device look online, points the backend
 * URL property at the server, runs initialize and only then builds the repository. The selection
 * use case and the ordering interactor both read and write that one repository, so toggles and
 * order changes made through it show up in their result streams.
 */
package com.welsavel.android.apps.personalization_data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.config.data.CategoryIdStorageImpl_Factory
import com.welsavel.android.apps.config.data.LocalConfigStorage
import com.welsavel.android.apps.config.data.LocalConfigStorageImpl_Factory
import com.welsavel.android.apps.config.di.ConfigDataModule_Companion_ProvideAppConfigProviderFactory
import com.welsavel.android.apps.config.di.ConfigDataModule_Companion_ProvideCategoryApiFactory
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.personalization_domain.OrganizeCategoriesInteractor_Factory
import com.welsavel.android.apps.personalization_domain.SelectCategoriesUseCase
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import javax.inject.Provider

/**
 * The onboarding's selection and tab-order rules, on the config the app fetched from the
 * stand-in backend (top is default and pinned; local, weather, sports preselected; technology not).
 */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class OnboardingSelectionTest {
    /**
     * Started when the test instance is created, which is before fetchConfig runs. It is stopped
     * by stopServer after every test.
     */
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("onboarding_test", Context.MODE_PRIVATE)
    private val gson = CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
    /**
     * Config storage over the test preferences. The config provider writes to it, and the
     * repository later reads from it.
     */
    private val localConfig = LocalConfigStorageImpl_Factory({ prefs }, gson) as Provider<LocalConfigStorage>
    private lateinit var storage: CategoryIdStorage

    // Joined as the onboarding component joins them: one repository shared by both interactors.
    private lateinit var repository: SelectedCategoriesRepository
    private lateinit var selection: SelectCategoriesUseCase
    private lateinit var ordering: OrganizeCategoriesInteractor_Factory

    @Before
    fun fetchConfig() = runBlocking {
        // Gives the active network an internet capability, so the connectivity listener passed to
        // the config provider sees the device as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Set before the API factory chain below is used, so the category requests reach the local
        // server.
        System.setProperty("news.backend.url", server.baseUrl)
        val token = object : AuthTokenProvider {
            override suspend fun getToken(freshToken: Boolean) = "token"
        }
        // Holds the saved followed-category order, which the tab-order test seeds directly.
        storage = CategoryIdStorageImpl_Factory({ prefs }, 0).get() as CategoryIdStorage
        ConfigDataModule_Companion_ProvideAppConfigProviderFactory(
            ConfigDataModule_Companion_ProvideCategoryApiFactory(
                CommonNetworkModule_ProvideOkHttpClientFactory { token },
                CommonNetworkModule_ProvideConverterFactoryFactory(gson)
            ),
            DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>,
            { NetworkConnectivityListenerImpl(connectivity) },
            localConfig,
            { storage }
        ).get().initialize("en-us")

        // Built only after initialize has returned, so the repository starts from the config that
        // call stored.
        repository = SelectedCategoriesRepositoryImpl_Factory(localConfig).get()
        selection = CategoryIdStorageImpl_Factory({ repository }, 1).get() as SelectCategoriesUseCase
        ordering = OrganizeCategoriesInteractor_Factory({ repository }, { storage })
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Ids of the followed categories, in the repository's list order.
     */
    private fun followed() = repository.selectedCategories.filter { it.isFollowed }.map { it.id }

    @Test
    fun selectionOffersNonDefaultCategoriesAndKeepsTogglesUntilBack() = runBlocking {
        repository.setSelectedCategories()
        // The default category, top, is not offered. The other four come in config order.
        assertEquals(listOf("local", "weather", "sports", "technology"), selection.resultStream.first().map { it.id })

        repository.addCategoryToTemporaryList(CategoryIdd("technology"))
        repository.removeCategoryFromTemporaryList(CategoryIdd("sports"))
        // A recreated flow view fills the list again: the toggles stay, nothing is doubled.
        repository.setSelectedCategories()
        // Refilling after the toggles keeps one entry per category: top plus four others gives
        // five.
        assertEquals(5, repository.selectedCategories.size)
        assertEquals(listOf("top", "local", "weather", "technology"), followed())

        // Back clears the temporary selection and order; the next start begins from the config.
        repository.clearTemporarySelectedCategories()
        repository.clearSelectedCategoriesOrder()
        repository.setSelectedCategories()
        // Sports is followed again and technology is not, just as the config preselects them.
        assertEquals(listOf("top", "local", "weather", "sports"), followed())
        assertEquals(emptyList<CategoryIdd>(), repository.selectedCategoriesOrder)
    }

    @Test
    fun tabOrderStartsWithTheStoredOrderThenNewFollows() = runBlocking {
        // The stored order puts weather before top. Technology is then followed only in the
        // temporary list, so it is not in storage.
        storage.saveFollowedCategories(listOf("weather", "top", "local", "sports").map(::CategoryIdd))
        repository.setSelectedCategories()
        repository.addCategoryToTemporaryList(CategoryIdd("technology"))

        val tabs = ordering.get().resultStream.first()
        // Stored ids come first, in their saved order, and the newly followed technology is
        // appended after them.
        assertEquals(listOf("weather", "top", "local", "sports", "technology"), tabs.map { it.id.value })
        // Movability goes with the category, not the slot: top is pinned even at index 1, and
        // every other entry can be moved.
        assertEquals(listOf(true, false, true, true, true), tabs.map { it.isMovable })
        // That order becomes the temporary one, which the finish step saves.
        assertEquals(tabs.map { it.id }, repository.selectedCategoriesOrder)

        // A drag replaces the temporary order, and the reordering screen follows it.
        repository.changeTemporaryCategoriesOrder(listOf("top", "sports", "weather", "local", "technology").map(::CategoryIdd))
        // A new interactor from the same factory reads the replaced order from the shared
        // repository.
        assertEquals(listOf("top", "sports", "weather", "local", "technology"), ordering.get().resultStream.first().map { it.id.value })
    }
}
