/*
 * Returns a fresh StoryLoadingFailureDialog from each get() call. The factory has no fields, so
 * InstanceHolder's single instance can serve all callers.
 */
package com.welsavel.android.apps.news_presentation.presentation;

import dagger.internal.Factory;

public final class StoryLoadingFailureDialog_Factory implements Factory {
  @Override
  public Object get() {
    return new StoryLoadingFailureDialog();
  }

  public static final class InstanceHolder {
    public static final StoryLoadingFailureDialog_Factory INSTANCE = new StoryLoadingFailureDialog_Factory();
  }
}
