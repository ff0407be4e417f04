/*
 * Supplies a new SettingsEmptyFragment on every get(). InstanceHolder keeps one shared factory,
 * which works because the factory holds no state.
 */
package com.welsavel.android.apps.news_presentation.presentation;

import dagger.internal.Factory;

public final class SettingsEmptyFragment_Factory implements Factory {
  @Override
  public Object get() {
    return new SettingsEmptyFragment();
  }

  public static final class InstanceHolder {
    public static final SettingsEmptyFragment_Factory INSTANCE = new SettingsEmptyFragment_Factory();
  }
}
