package com.welsavel.android.apps.commonnetwork

import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * The readable form of com.iab.omid.library.amazon.a.provideRetrofit: builds the API [service]
 * on [apiUrl] with this client.
 */
fun <T> OkHttpClient.provideRetrofit(service: Class<T>, converterFactory: Converter.Factory?, apiUrl: String): T =
    com.iab.omid.library.amazon.a.provideRetrofit(this, service, converterFactory, apiUrl)
