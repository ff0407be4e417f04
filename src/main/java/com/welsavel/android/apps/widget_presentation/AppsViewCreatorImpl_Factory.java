/*
 * Holds the six providers needed to build an AppsViewCreatorImpl, so that a companion factory can
 * later combine values from them with per-widget arguments that no provider supplies. The
 * constructor only stores its arguments and asks nothing of any provider, so each creation step
 * gets whatever instance a provider hands out at that moment.
 */
package com.welsavel.android.apps.widget_presentation;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.welsavel.android.apps.widget_domain.ImageSizeResolver;
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository;
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage;

import javax.inject.Provider;

public final class AppsViewCreatorImpl_Factory {
  /**
   * The fields are public and final so AppsViewCreatorImpl_Factory_Impl in the same package can
   * read them directly; each is set once here and never replaced.
   */
  public final Provider<Context> contextProvider;

  public final Provider<StiWidgetRepository> repositoryProvider;

  public final Provider<RotationIndexesStorage> indexesStorageProvider;

  public final Provider<ImageSizeResolver> imageSizeResolverProvider;

  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  public final Provider<WidgetIntentCreator> intentCreatorProvider;

  public AppsViewCreatorImpl_Factory(Provider<Context> contextProvider,
      Provider<StiWidgetRepository> repositoryProvider,
      Provider<RotationIndexesStorage> indexesStorageProvider,
      Provider<ImageSizeResolver> imageSizeResolverProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<WidgetIntentCreator> intentCreatorProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.indexesStorageProvider = indexesStorageProvider;
    this.imageSizeResolverProvider = imageSizeResolverProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    this.intentCreatorProvider = intentCreatorProvider;
  }
}
