/*
 * Appends the configured partner id as a "partner" query parameter to each request URL, then
 * forwards the rebuilt request; addQueryParameter adds rather than replaces.
 */
package com.welsavel.android.apps.commonnetwork.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class PartnerIdInterceptor(
    private val partnerId: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.url.newBuilder()
        builder.addQueryParameter(
            "partner",
            partnerId
        )
        return chain.proceed(
            request.newBuilder()
                .url(builder.build())
                .build()
        )
    }
}
