/*
 * Adds fixed JSON and UTF-8 headers, plus the device user agent and language, to every outgoing
 * request, then passes the rebuilt request down the chain.
 */
package com.welsavel.android.apps.commonnetwork.interceptor

import java.io.IOException
import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadersInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder: Request.Builder = request.newBuilder()
        val userAgent: String = System.getProperty("http.agent")
        builder.addHeader("User-Agent", userAgent)
        builder.addHeader("Accept-Charset", "UTF-8")
        builder.addHeader("Accept", "application/json")
        builder.addHeader("Content-type", "application/json")
        // Only the language code, such as "en", is sent, without a region.
        val language = Locale.getDefault().language
        builder.addHeader("Accept-Language", language)
        return chain.proceed(builder.build())
    }
}
