/*
 * Builds an EnableAppFuncManagerImpl around the notification-and-messaging manager.
 */
package com.welsavel.android.apps.news.di.app

import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager
import com.welsavel.android.apps.news.domain.EnableAppFuncManagerImpl
import com.welsavel.android.apps.widget_presentation.EnableAppFuncManager
import dagger.internal.Factory
import javax.inject.Provider

public class EnableAppFuncManagerModule_Companion_ProvideEnableAppFuncManagerFactory(
  public val notificationAndMessagingInitManagerProvider: Provider<NotificationAndMessagingInitManager>
) : Factory<EnableAppFuncManager> {
  override fun `get`(): EnableAppFuncManager {
    // Each get creates a new EnableAppFuncManagerImpl and fetches the manager from its provider at
    // that moment, so nothing is cached here.
    val manager = notificationAndMessagingInitManagerProvider.get()
    return EnableAppFuncManagerImpl(manager)
  }
}
