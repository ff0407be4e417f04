/*
 * Dagger factory for the default OkHttpClient: it resolves the AuthTokenProvider and gives
 * OkHttpProvider one RefreshTokenInterceptor, which runs after the HeadersInterceptor that
 * OkHttpProvider adds first.
 */
package com.welsavel.android.apps.commonnetwork.di

import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.entitiy.OkHttpProvider
import com.welsavel.android.apps.commonnetwork.interceptor.RefreshTokenInterceptor
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class CommonNetworkModule_ProvideOkHttpClientFactory(
  @JvmField val tokenProvider: Provider<AuthTokenProvider>
) : Factory<OkHttpClient> {
  /**
   * Each call builds a new client with its own interceptor instance.
   */
  override fun get(): OkHttpClient {
            val tokenProvider = tokenProvider.get()
                  return OkHttpProvider().provide(
        mutableListOf(
          RefreshTokenInterceptor(tokenProvider)
        )
      )
      }
}
