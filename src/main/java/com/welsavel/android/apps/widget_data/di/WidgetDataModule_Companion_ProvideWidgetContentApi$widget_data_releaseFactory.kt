/*
 * Dagger factory that builds WidgetContentApi in the same way as the WidgetApi factory: client,
 * interface class, converter factory and API endpoint go to provideRetrofit.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import com.welsavel.android.apps.widget_data.network.WidgetContentApi
import com.iab.omid.library.amazon.a.provideRetrofit
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Converter

class `WidgetDataModule_Companion_ProvideWidgetContentApi$widget_data_releaseFactory`(
    val clientProvider: Provider<OkHttpClient>,
    val converterFactoryProvider: Provider<Converter.Factory>
) : Factory<WidgetContentApi> {

    /**
     * The endpoint comes from a fixed singleton provider, not from the constructor.
     */
    val apiUrlProvider: Provider<String> =
        AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

    override fun get(): WidgetContentApi {
        val api = provideRetrofit(
            clientProvider.get(),
            WidgetContentApi::class.java,
            converterFactoryProvider.get(),
            apiUrlProvider.get()
        ) as WidgetContentApi?
        return Objects.requireNonNull<WidgetContentApi>(api, "Cannot return null from a non-@Nullable @Provides method")
    }
}
