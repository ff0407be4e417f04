/*
 * Supplies a PublisherDataManagerImpl made with its no-argument constructor, a new instance on
 * each get call, while the nested holder keeps one shared factory object so callers never
 * construct the factory themselves.
 */
package com.welsavel.android.apps.news.di.activity;

import com.welsavel.android.apps.common_android.presentation.PublisherDataManagerImpl;

import dagger.internal.Factory;

public final class AppPresentationModule_Companion_ProvidePublisherLogoLoaderFactory implements Factory<PublisherDataManagerImpl> {
  @Override
  public final PublisherDataManagerImpl get() {
    return new PublisherDataManagerImpl();
  }

  public static final class InstanceHolder {
    public static final AppPresentationModule_Companion_ProvidePublisherLogoLoaderFactory INSTANCE = new AppPresentationModule_Companion_ProvidePublisherLogoLoaderFactory();
  }
}
