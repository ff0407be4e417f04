/*
 * Attaches an Api-Token header from the token provider, blocking the OkHttp thread while the
 * suspend call runs. On a 403 it requests a fresh token and repeats the request once; a second 403
 * reaches the caller unchanged.
 */
package com.welsavel.android.apps.commonnetwork.interceptor

import com.welsavel.android.apps.commonnetwork.AuthTokenProvider

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Response

class RefreshTokenInterceptor(
    private val tokenProvider: AuthTokenProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token: String = runBlocking {
            val isRefresh = false
            tokenProvider.getToken(isRefresh)
        }
        var response: Response = chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("Api-Token", token)
                .build()
        )

        // A 403 means the token is stale: fetch a fresh one and retry once
        if (response.code == 403) {
            // The first response must be closed before proceeding again, or OkHttp rejects the
            // second call.
            response.close()
            val newToken: String = runBlocking {
                tokenProvider.getToken(freshToken = true)
            }
            response = chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Api-Token", newToken)
                    .build()
            )
        }
        return response
    }
}
