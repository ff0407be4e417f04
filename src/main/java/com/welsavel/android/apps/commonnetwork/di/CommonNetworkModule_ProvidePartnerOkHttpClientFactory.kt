/*
 * Dagger factory for an OkHttpClient that adds the resolved partner id through a
 * PartnerIdInterceptor, on top of the same token refresh handling as the default client.
 */
package com.welsavel.android.apps.commonnetwork.di

import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.entitiy.OkHttpProvider
import com.welsavel.android.apps.commonnetwork.interceptor.PartnerIdInterceptor
import com.welsavel.android.apps.commonnetwork.interceptor.RefreshTokenInterceptor
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class CommonNetworkModule_ProvidePartnerOkHttpClientFactory(
  @JvmField val partnerIdProvider: Provider<String>,
  @JvmField val tokenProvider: Provider<AuthTokenProvider>
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient {
            val partnerId = partnerIdProvider.get()
        val tokenProvider = tokenProvider.get()
                  // Application interceptors run in the order added, so requests pass
                  // HeadersInterceptor, then PartnerIdInterceptor, then RefreshTokenInterceptor;
                  // each call builds a new client.
                  return OkHttpProvider().provide(
        mutableListOf(
          PartnerIdInterceptor(partnerId),
          RefreshTokenInterceptor(tokenProvider),
        )
      )
      }
}
