/*
 * Dependency-free Dagger factory. Each get builds a new AnalyticsManagerImpl, and the shared
 * factory lives in InstanceHolder, which is created when that class is first touched.
 */
package com.welsavel.android.apps.analytics.di;

import com.welsavel.android.apps.analytics.AnalyticsManagerImpl;

import dagger.internal.Factory;

public final class AnalyticsModule_ProvideAnalyticsManagerFactory implements Factory {
    public static final class InstanceHolder {
        public static final AnalyticsModule_ProvideAnalyticsManagerFactory INSTANCE = new AnalyticsModule_ProvideAnalyticsManagerFactory();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new AnalyticsManagerImpl();
    }
}
