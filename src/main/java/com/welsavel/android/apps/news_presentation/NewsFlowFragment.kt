/*
 * Hosts the news navigation flow. onAttach pulls analyticsManager and cicerone from the
 * activity-provided component before calling super.onAttach. applyNavigation then reads the
 * fragment arguments to choose the first screen chain. Story data opens either the home screen
 * carrying that story or the home screen with a story screen on top, chosen by a boolean flag.
 * Without story data, the home screen opens with optional screen and article ids.
 */
package com.welsavel.android.apps.news_presentation

import android.content.Context
import android.os.Bundle

import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.common_android.presentation.FlowFragment
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent.NewsFlowComponentImpl
import com.welsavel.android.apps.news_presentation.NewsScreens.HomeScreen
import com.welsavel.android.apps.news_presentation.NewsScreens.HomeScreenWithStoryData
import com.welsavel.android.apps.news_presentation.NewsScreens.StoryScreenWithStoryData
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponent
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponentProvider
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

class NewsFlowFragment : FlowFragment() {

    internal lateinit var newsFlowComponent: NewsFlowComponent

    override fun applyNavigation(cicerone: Cicerone<Router>) {
        fun loadArticleInCustomTabs(bundle: Bundle, cicerone: Cicerone<Router>) {
            // If no parcelable story data is present, nothing is navigated and the chain stays as
            // it was.
            val storyData = bundle.getParcelable<StoryData>("key_article_data") ?: return

            // get returns Any?, so comparing it with true treats a missing or non-boolean value as
            // false.
            if (bundle.get("key_should_open_in_custom_tabs") == true)
                cicerone.router.newRootChain(HomeScreenWithStoryData(storyData).screen())
            else
                cicerone.router.newRootChain(
                    HomeScreen().screen(),
                    StoryScreenWithStoryData(storyData).screen()
                )
        }

        if (arguments?.containsKey("key_article_data") == true) {
            arguments?.let { loadArticleInCustomTabs(it, cicerone) }
        } else {
            // When arguments is null, no root chain is set at all.
            arguments?.let {
                if (it.containsKey("key_article_data")) loadArticleInCustomTabs(it, cicerone)
                else cicerone.router.newRootChain(
                    HomeScreen(
                        screenId = it.getString("specific_id"),
                        articleId = it.getString("article_id")
                    ).screen()
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        // The host activity must implement NewsFlowComponentProvider, otherwise the cast throws
        // ClassCastException.
        newsFlowComponent = (requireActivity() as NewsFlowComponentProvider).provideNewsFlowComponent()
        // Field injection from the flow component
        val component = newsFlowComponent as NewsFlowComponentImpl
        analyticsManager = component.newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        cicerone = component.provideFlowCiceroneProvider.get()
        super.onAttach(context)
    }

    companion object
}
