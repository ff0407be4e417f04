/*
 * Dagger factory that returns a new GlobalStateImpl per get(); it holds no dependencies, so one
 * shared instance serves.
 */
package com.welsavel.android.apps.news.data.settings;

import dagger.internal.Factory;

public final class GlobalStateImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new GlobalStateImpl();
  }

  /**
   * INSTANCE is created lazily, on the first access to this holder class.
   */
  public static final class InstanceHolder {
    public static final GlobalStateImpl_Factory INSTANCE = new GlobalStateImpl_Factory();
  }
}
