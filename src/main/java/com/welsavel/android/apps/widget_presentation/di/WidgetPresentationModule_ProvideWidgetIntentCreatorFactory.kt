/*
 * Supplies WidgetIntentCreatorImpl, built from the application context and an IntentCreator.
 */
package com.welsavel.android.apps.widget_presentation.di

import android.app.Application
import com.welsavel.android.apps.news.data.IntentCreatorImpl_Factory
import com.welsavel.android.apps.widget_domain.IntentCreator
import com.welsavel.android.apps.widget_presentation.WidgetIntentCreatorImpl
import dagger.internal.Factory
import javax.inject.Provider

class WidgetPresentationModule_ProvideWidgetIntentCreatorFactory(
  private val contextProvider: Provider<Application>
) : Factory<WidgetIntentCreatorImpl> {
  /**
   * Uses the shared holder instance of IntentCreatorImpl_Factory as the IntentCreator provider;
   * generic type erasure means the cast cannot check the type argument at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  private val intentCreatorProvider: Provider<IntentCreator> =
      IntentCreatorImpl_Factory.InstanceHolder.INSTANCE as Provider<IntentCreator>

  /**
   * Each call creates a new WidgetIntentCreatorImpl and reads both providers again.
   */
  override fun get(): WidgetIntentCreatorImpl =
      WidgetIntentCreatorImpl(contextProvider.get(), intentCreatorProvider.get())
}
