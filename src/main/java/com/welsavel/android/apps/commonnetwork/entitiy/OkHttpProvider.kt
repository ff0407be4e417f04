/*
 * Builds an OkHttpClient with fixed timeouts, putting HeadersInterceptor first and then the
 * caller's interceptors in list order.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

import com.welsavel.android.apps.commonnetwork.interceptor.HeadersInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class OkHttpProvider {
    fun provide(interceptors: List<Interceptor>): OkHttpClient {
        val clientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            // Added before the caller's list, so it runs first in the application chain.
            addInterceptor(HeadersInterceptor(),)
            interceptors.forEach { interceptor -> addInterceptor(interceptor) }
        }
        return clientBuilder.build()
    }
}
