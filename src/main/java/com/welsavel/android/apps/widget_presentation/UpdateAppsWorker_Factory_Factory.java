/*
 * Supplies UpdateAppsWorker.Factory, constructing a new one on each get(). The widget repository,
 * remote config manager, rotation index storage and broadcast sender are handed over as providers,
 * not values, so none of them is requested when the worker factory is made. The worker factory
 * decides when to call get() on each.
 */
package com.welsavel.android.apps.widget_presentation;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;
import com.welsavel.android.apps.common_domain.RemoteConfigManager;
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository;
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAppsWorker_Factory_Factory implements Factory<UpdateAppsWorker.Factory> {
  public final Provider<StiWidgetRepository> widgetRepositoryProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<RotationIndexesStorage> indexesStorageProvider;

  public final Provider<UpdateBroadcastSender> senderProvider;

  public UpdateAppsWorker_Factory_Factory(Provider<StiWidgetRepository> widgetRepositoryProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<RotationIndexesStorage> indexesStorageProvider,
      Provider<UpdateBroadcastSender> senderProvider) {
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.indexesStorageProvider = indexesStorageProvider;
    this.senderProvider = senderProvider;
  }

  @Override
  public final UpdateAppsWorker.Factory get() {
    // The argument order follows the UpdateAppsWorker.Factory constructor: repository, remote
    // config, index storage, then sender. Because the four Provider type arguments differ, a
    // mix-up fails to compile.
    return new UpdateAppsWorker.Factory(widgetRepositoryProvider, remoteConfigManagerProvider, indexesStorageProvider, senderProvider);
  }
}
