/*
 * Returns a new DefaultDispatcherProvider on every get. A single stateless instance of this
 * factory is kept in InstanceHolder and shared.
 */
package com.welsavel.android.apps.common_domain;

import dagger.internal.Factory;

public final class DefaultDispatcherProvider_Factory implements Factory {
  @Override
  public final Object get() {
    return new DefaultDispatcherProvider();
  }

  public static final class InstanceHolder {
    public static final DefaultDispatcherProvider_Factory INSTANCE = new DefaultDispatcherProvider_Factory();
  }
}
