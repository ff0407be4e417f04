/*
 * Dagger factory that returns a new IntentCreatorImpl from each get(); it holds no state, so one
 * shared instance suffices.
 */
package com.welsavel.android.apps.news.data;

import dagger.internal.Factory;

public final class IntentCreatorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    return new IntentCreatorImpl();
  }

  /**
   * The JVM initializes this nested class on first use, so INSTANCE is created only when first
   * read.
   */
  public static final class InstanceHolder {
    public static final IntentCreatorImpl_Factory INSTANCE = new IntentCreatorImpl_Factory();
  }
}
