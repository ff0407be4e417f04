/*
 * Dagger factory that builds a new UpdateBroadcastSender on each get. It passes in the Application
 * taken from its provider at that moment.
 */
package com.welsavel.android.apps.common_android;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBroadcastSender_Factory implements Factory {
    public final Provider<Application> appContextProvider;

    public UpdateBroadcastSender_Factory(Provider<Application> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new UpdateBroadcastSender(this.appContextProvider.get());
    }
}
