/*
 * Supplies ready-made pieces for widget tests that hand the app's classes their dependencies
 * without the DI graph. The network pieces come from the app's own generated module factories,
 * with a token provider that needs no sign-in. The in-memory settings let a test read what the
 * code under test wrote. `goOnline` marks Robolectric's current active network as having internet.
 */
package com.welsavel.android.apps.widget_data

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.google.gson.Gson
import javax.inject.Provider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The app's network stack as the component joins it: OkHttp with its interceptors, Gson converter. */
val okHttpClient = CommonNetworkModule_ProvideOkHttpClientFactory {
    // `getToken` ignores `freshToken` and returns the same string every time, so a request to
    // refresh the token gets an unchanged value.
    object : AuthTokenProvider {
        override suspend fun getToken(freshToken: Boolean) = "token"
    }
}

/**
 * The cast is unchecked because the Gson factory's `InstanceHolder` instance is passed where a
 * `Provider<Gson>` is expected.
 */
@Suppress("UNCHECKED_CAST")
val converterFactory = CommonNetworkModule_ProvideConverterFactoryFactory(
    CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
)

/** Settings of other parts, held in memory. */
val enUs = object : AppLocaleSettings {
    override fun getLocale() = "en-us"
    override val localee = "en-us"
    override fun saveLocale(locale: String) {}
}

class ErrorFlag : WidgetServerConnectionErrorSettings {
    /**
     * Null means the flag was never set. Only true counts as an error, so null and false both read
     * as no error.
     */
    var status: Boolean? = null
    override fun setServerConnectionErrorStatus(status: Boolean) {
        this.status = status
    }
    override fun isServerConnectionErrorHappened() = status == true
}

/** No Ignite app on the device, so no device_spec. */
val noIgnite = object : IgniteVersionChecker {
    override fun isSupportAppBundles() = false
}

/** Robolectric's active network has no internet capability until given one. */
fun ConnectivityManager.goOnline() {
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // The capabilities are attached to whatever network is active at the moment of the call, so a
    // network made active afterwards does not get them.
    shadowOf(this).setNetworkCapabilities(activeNetwork, online)
}
