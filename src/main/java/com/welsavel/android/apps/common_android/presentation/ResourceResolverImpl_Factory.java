/*
 * Dagger factory that builds a new ResourceResolverImpl on each get. It uses the Context the
 * provider returns at that call.
 */
package com.welsavel.android.apps.common_android.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceResolverImpl_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public ResourceResolverImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new ResourceResolverImpl(this.contextProvider.get());
    }
}
