/*
 * Implements AppsViewCreatorImpl.Factory by pairing the runtime widget id and type with
 * dependencies drawn from the providers held by an AppsViewCreatorImpl_Factory. Every create call
 * asks each provider again, so whether two creators share a repository or storage depends on how
 * those providers scope their instances.
 */
package com.welsavel.android.apps.widget_presentation;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import com.welsavel.android.apps.common_domain.WidgetType;
import com.welsavel.android.apps.widget_domain.ImageSizeResolver;
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository;
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage;

public final class AppsViewCreatorImpl_Factory_Impl implements AppsViewCreatorImpl.Factory {
  public final AppsViewCreatorImpl_Factory delegateFactory;

  public AppsViewCreatorImpl_Factory_Impl(AppsViewCreatorImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final AppsViewCreatorImpl create(int appWidgetId, WidgetType widgetType) {
    Context context = delegateFactory.contextProvider.get();
    StiWidgetRepository repository = delegateFactory.repositoryProvider.get();
    RotationIndexesStorage indexesStorage = delegateFactory.indexesStorageProvider.get();
    ImageSizeResolver imageSizeResolver = delegateFactory.imageSizeResolverProvider.get();
    AppWidgetManager appWidgetManager = delegateFactory.appWidgetManagerProvider.get();
    WidgetIntentCreator intentCreator = delegateFactory.intentCreatorProvider.get();
    return new AppsViewCreatorImpl(context, repository, indexesStorage, imageSizeResolver, appWidgetManager, intentCreator, appWidgetId, widgetType);
  }
}
