/*
 * Dagger factory that supplies an AuthTokenProvider backed by FirebaseAuthenticator. Each get()
 * call builds a new instance from the default FirebaseAuth instance and the io dispatcher of the
 * injected DispatcherProvider.
 */
package com.welsavel.android.apps.common_android.di

import com.welsavel.android.apps.common_android.token.FirebaseAuthenticator
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.google.firebase.auth.FirebaseAuth

import dagger.internal.Factory

import javax.inject.Provider

class CommonModule_Companion_ProvideAuthTokenProviderFactory(@JvmField val dispatcherProvider: Provider<DispatcherProvider>) : Factory<AuthTokenProvider> {
  override fun get(): AuthTokenProvider {
    val provider = dispatcherProvider.get()
    val instance = FirebaseAuth.getInstance()
    return FirebaseAuthenticator(instance, provider.io())
  }
}
