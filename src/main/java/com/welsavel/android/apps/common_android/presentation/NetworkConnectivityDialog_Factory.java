/*
 * Dagger factory that needs no dependencies. Each get returns a new NetworkConnectivityDialog, and
 * InstanceHolder holds the shared factory.
 */
package com.welsavel.android.apps.common_android.presentation;

import dagger.internal.Factory;

public final class NetworkConnectivityDialog_Factory implements Factory {
    public static final class InstanceHolder {
        public static final NetworkConnectivityDialog_Factory INSTANCE = new NetworkConnectivityDialog_Factory();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new NetworkConnectivityDialog();
    }
}
