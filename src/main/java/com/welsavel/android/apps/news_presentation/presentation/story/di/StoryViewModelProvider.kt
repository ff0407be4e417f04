/*
 * Builds StoryViewModel instances for the story screen, picking one of two StoryManager sources by
 * a flag fixed when the provider is made. Dagger creates the provider through the nested assisted
 * Factory. The caller passes isAdArticle, and the injected Provider fields are queried only when
 * create runs, so each ViewModel gets its dependencies at that moment.
 */
package com.welsavel.android.apps.news_presentation.presentation.story.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.news_domain.StoryBackButtonStatusSettings
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager
import com.welsavel.android.apps.news_presentation.presentation.story.StoryViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import javax.inject.Provider

class StoryViewModelProvider @AssistedInject constructor(
  @Assisted val isAdArticle: Boolean,
  val newsStoryManagerProvider: Provider<StoryManager>,
  val adsStoryManagerProvider: Provider<StoryManager>,
  val flowRouter: Provider<FlowRouter>,
  val analyticsManager: Provider<AnalyticsManager>,
  val storyBackButtonStatusSettings: StoryBackButtonStatusSettings
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val storyManager = when {
      // For example, isAdArticle = true queries only adsStoryManagerProvider. False queries only
      // newsStoryManagerProvider.
      isAdArticle -> adsStoryManagerProvider.get()
      else -> newsStoryManagerProvider.get()
    }

    // modelClass is not consulted. The result is always a StoryViewModel cast to T.
    return StoryViewModel(
      storyManager = storyManager,
      flowRouter = flowRouter.get(),
      analyticsManager = analyticsManager.get(),
      storyBackButtonStatusSettings = storyBackButtonStatusSettings
    ) as T
  }

  @AssistedFactory
  interface Factory {
    /**
     * Only isAdArticle comes from the caller. Dagger supplies every other constructor argument.
     */
    fun create(isAdArticle: Boolean): StoryViewModelProvider
  }
}
