/*
 * Builds HeartbeatEventHandlerImpl from a fetch time storage provider and an analytics manager
 * provider.
 */
package com.welsavel.android.apps.widget_presentation.di

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.widget_domain.storage.FetchTimeStorage
import com.welsavel.android.apps.widget_presentation.heartbeat.HeartbeatEventHandlerImpl
import dagger.internal.Factory
import javax.inject.Provider

class WidgetPresentationModule_ProvideHeartbeatEventHandlerFactory(
  private val fetchTimeStorageProvider: Provider<FetchTimeStorage>,
  private val analyticsManagerProvider: Provider<AnalyticsManager>
) : Factory<HeartbeatEventHandlerImpl> {
  /**
   * Each call constructs a new handler; the providers are read in constructor order, fetch time
   * storage first, then analytics manager.
   */
  override fun get(): HeartbeatEventHandlerImpl = HeartbeatEventHandlerImpl(fetchTimeStorageProvider.get(), analyticsManagerProvider.get())
}
