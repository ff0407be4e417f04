/*
 * Shows the local visual brief page. It gets its view model from a factory keyed by category and
 * article id, adds two local-only adapter delegates, and appends each loaded page to the adapter.
 * Pull-to-refresh goes through the view model's refreshFeed.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.local

import androidx.fragment.app.viewModels
import com.welsavel.android.apps.analytics.CategoryFollowEvent
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.PageLoaded
import com.welsavel.android.apps.news_presentation.presentation.adapter.LocalTabUnavailableErrorDelegate
import com.welsavel.android.apps.news_presentation.presentation.adapter.VBriefDelegate
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.vh.factory.FeedItemFactory
import javax.inject.Inject
import timber.log.Timber

class VisualBriefLocalFragment(
    cCTHandler: ChromeCustomTabsHandler
) : BaseVisualBriefFragment<VisualBriefLocalViewModel>(cCTHandler) {

    @Inject
    lateinit var configProvider: AppConfigProvider

    /**
     * The view model is created lazily on first access, using this fragment's category and article
     * id.
     */
    override val viewModel: VisualBriefLocalViewModel by viewModels {
        viewModelFactory.create(getCategory(), getArticleId())
    }

    /**
     * Pull-to-refresh: reloads the local feed; onRefreshed (which stops the pull spinner) runs
     * once the reload has started, the page showing its own loading bar.
     */
    fun fetchLocalNews(onRefreshed: () -> Unit) {
        viewModel.refreshFeed()
        onRefreshed()
    }

    /**
     * Each read of this getter builds a new FeedItemFactory. It also mutates the shared
     * adapterDelegates map through apply, so repeated reads overwrite keys 5 and 6 rather than
     * adding duplicates.
     */
    override val itemsFactory: FeedItemFactory
        get() = FeedItemFactory(
            adapterDelegates.apply {
                put(
                    5,
                    VBriefDelegate(
                        publisherDataManager,
                        onShowArticleAction,
                        onMainAreaClickListener,
                        onLeftAreaClickAction,
                        viewModel.onLocation,
                        true
                    )
                )
                // Key 6's action fires an unfollow event for the local category and then updates
                // the follow state in the config.
                put(
                    6,
                    LocalTabUnavailableErrorDelegate {
                        analyticsManager.fireEvent(
                            CategoryFollowEvent("local", false)
                        )
                        configProvider.updateCategoryFollowStateInConfig()
                    }
                )
            }
        )

    override fun handlePageLoadedState(state: PageLoaded) {

        // After the location-change dialog, the brief jumps back to the first position once.
        // Clearing the flag keeps later pages from resetting the position again.
        if (viewModel.locationChangeDialogWasShown) {
            setVBCurrentPosition(0)
            viewModel.locationChangeDialogWasShown = false
        }
        // Empty pages add nothing and skip the progress bar setup.
        if (state.data.isNotEmpty()) {
            // The progress bar is set up in the callback, only after the items have been added.
            feedAdapter.addItems(state.data) { setupVisualBriefProgressBar(state.data) }
        }
        Timber.d("Visual Brief, $state")
    }
}
