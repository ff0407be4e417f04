/*
 * Dagger factory that builds a WidgetApi from an OkHttpClient, a converter factory and the API
 * endpoint string, making a new instance on every get() call.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import com.welsavel.android.apps.widget_data.network.WidgetApi
import com.iab.omid.library.amazon.a.provideRetrofit
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Converter

class `WidgetDataModule_Companion_ProvideWidgetApi$widget_data_releaseFactory`(
    val clientProvider: Provider<OkHttpClient>,
    val converterFactoryProvider: Provider<Converter.Factory>
) : Factory<WidgetApi> {

    val apiUrlProvider: Provider<String> =
        AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

    override fun get(): WidgetApi {
        // provideRetrofit receives the interface class as well as the client, converter and base
        // URL, and the result is cast to a nullable WidgetApi.
        val api = provideRetrofit(
            clientProvider.get(),
            WidgetApi::class.java,
            converterFactoryProvider.get(),
            apiUrlProvider.get()
        ) as WidgetApi?
        return Objects.requireNonNull<WidgetApi>(api, "Cannot return null from a non-@Nullable @Provides method")
    }
}
