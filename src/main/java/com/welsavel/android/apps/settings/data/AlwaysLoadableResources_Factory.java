/*
 * Dependency-injection factory with no inputs that returns a new AlwaysLoadableResources on every
 * get().
 */
package com.welsavel.android.apps.settings.data;

import dagger.internal.Factory;

public final class AlwaysLoadableResources_Factory implements Factory<AlwaysLoadableResources> {
  @Override
  public final AlwaysLoadableResources get() {
    return new AlwaysLoadableResources();
  }

  /**
   * Holds one shared factory instance, created when this holder class is first used.
   */
  public static final class InstanceHolder {
    public static final AlwaysLoadableResources_Factory INSTANCE = new AlwaysLoadableResources_Factory();
  }
}
