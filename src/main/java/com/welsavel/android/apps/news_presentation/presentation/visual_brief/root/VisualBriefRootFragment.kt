package com.welsavel.android.apps.news_presentation.presentation.visual_brief.root

import androidx.fragment.app.viewModels
import com.welsavel.android.apps.news_presentation.presentation.BaseFeedViewModel
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.PageLoaded
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import timber.log.Timber

class VisualBriefRootFragment(
    chromeCustomTabsHandler: ChromeCustomTabsHandler
) : BaseVisualBriefFragment<BaseFeedViewModel>(chromeCustomTabsHandler) {
    /**
     * Built lazily on first access from this fragment's category and articleId. The distinct view
     * model class gives it its own entry in the view model store.
     */
    override val viewModel: BaseFeedViewModel by viewModels<VisualBriefRootViewModel> {
        viewModelFactory
            .create(
                getCategory(),
                getArticleId()
            )
    }

    /**
     * Pull-to-refresh: reloads this category's feed. The page shows its own loading bar while it
     * reloads, so onRefreshed (which stops the pull spinner) runs once the reload has started.
     */
    fun refreshCategory(categoryId: String, position: Int, onRefreshed: () -> Unit) {
        viewModel.refreshFeed()
        onRefreshed()
    }

    override fun handlePageLoadedState(state: PageLoaded) {
        // The progress bar is set up from the same list once the pager holds it, so the saved
        // page can be selected after a reload too.
        feedAdapter.addItems(state.data) { setupVisualBriefProgressBar(state.data) }
        Timber.d("Visual Brief, $state")
    }
}
