package com.welsavel.android.apps.settings

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_android.presentation.ResourceResolverImpl_Factory
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.settings.data.CacheableResources
import com.welsavel.android.apps.settings.data.infopage.InfoPageApi
import com.welsavel.android.apps.settings.di.`InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModel
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModelProvider_Factory
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModelProvider_Factory_Impl
import com.github.terrakok.cicerone.Router
import com.iab.omid.library.amazon.a.provideRetrofit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.io.File
import javax.inject.Provider

/**
 * Where the terms / privacy / opt-out pages come from: the server while online (refreshing the
 * cached copy), the cached copy offline or when the download fails, else the bundled asset.
 */
@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class InfoPageSourceTest {
    private val server = BackendServer().start()
    private val app = RuntimeEnvironment.getApplication()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    private val online = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
    private val token = object : AuthTokenProvider {
        override suspend fun getToken(freshToken: Boolean) = "token"
    }

    // Built as the info-page component builds them (the API with no converter, full page URLs).
    private val cacheable = `InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`(
        { app },
        { provideRetrofit(CommonNetworkModule_ProvideOkHttpClientFactory { token }.get(), InfoPageApi::class.java, null, "https://localhost/") },
        { NetworkConnectivityListenerImpl(connectivity) },
        DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>
    ) as Provider<CacheableResources>

    @Before
    fun goOnline() {
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    private fun setOnline(isOnline: Boolean) = shadowOf(connectivity).setNetworkCapabilities(
        connectivity.activeNetwork, if (isOnline) online else ShadowNetworkCapabilities.newInstance()
    )

    /** The page the info screen loads for [type], through its view-model factory. */
    private fun pageOf(type: InfoPageType): Pair<String, String> {
        val factory = InfoPageViewModelProvider_Factory_Impl(
            InfoPageViewModelProvider_Factory(ResourceResolverImpl_Factory { app }, Provider { FlowRouter(Router()) }, cacheable)
        )
        val viewModel = factory.create(type).create(InfoPageViewModel::class.java)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel._content.value?.let { return it.title to it.content }
            Thread.sleep(10)
        }
        throw AssertionError("no page for $type")
    }

    @Test
    fun onlineShowsTheServerPageAndCachesIt() {
        assertEquals("Terms and Conditions" to server.baseUrl + "newshub-termsandconditions/", pageOf(InfoPageType.TERMS_CONDITIONS))
        assertEquals("newshub-termsandconditions/", server.hits.last().path)
        assertTrue(File(app.cacheDir, "terms_and_conditions.html").readText().contains("Terms"))
        assertEquals("Opt out of ad targeting" to "https://optout.networkadvertising.org/?c=1", pageOf(InfoPageType.ADS_OPT_OUT))
    }

    @Test
    fun offlineOrFailingUsesTheCachedCopyElseTheBundledAsset() = runBlocking {
        val resources = cacheable.get()
        resources.getResourceUri(InfoPageType.PRIVACY_POLICY)
        val cached = "file://" + File(app.cacheDir, "privacypolicy.html").absolutePath

        setOnline(false)
        assertEquals(cached, resources.getResourceUri(InfoPageType.PRIVACY_POLICY))
        assertEquals("file:///android_asset/terms_and_conditions.html", resources.getResourceUri(InfoPageType.TERMS_CONDITIONS))
        assertTrue(app.assets.open("terms_and_conditions.html").reader().readText().contains("Terms and Conditions"))

        // Online but the server can't be reached: the cached copy again.
        setOnline(true)
        System.setProperty("news.backend.url", "http://127.0.0.1:1/")
        assertEquals(cached, resources.getResourceUri(InfoPageType.PRIVACY_POLICY))
    }
}
