/*
 * Dagger factory producing an FcmTokenUpdateNotifier: each get() resolves the AudienceApi and
 * DispatcherProvider, then builds a fresh FcmTokenUpdateNotifierImpl.
 */
package com.welsavel.android.apps.common_android.di

import com.welsavel.android.apps.common_android.token.AudienceApi
import com.welsavel.android.apps.common_android.token.FcmTokenUpdateNotifier
import com.welsavel.android.apps.common_android.token.FcmTokenUpdateNotifierImpl
import com.welsavel.android.apps.common_domain.DispatcherProvider

import dagger.internal.Factory

import javax.inject.Provider

class CommonModule_Companion_ProvideFcmTokenNotifierFactory(
  @JvmField val apiProvider: Provider<AudienceApi>,
  @JvmField val dispatcherProvider: Provider<DispatcherProvider>
) : Factory<FcmTokenUpdateNotifier> {
  override fun get(): FcmTokenUpdateNotifier {
    val api = apiProvider.get()
    val provider = dispatcherProvider.get()
    // Arguments are positional, so the default dispatcher must stay before the io dispatcher.
    return FcmTokenUpdateNotifierImpl(api, provider.default(), provider.io())
  }
}
