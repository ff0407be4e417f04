/*
 * Shows the weather page of the visual brief over a blurred background: before the feed items
 * reach the adapter, the weather block is given the blur view's measured height as its offset. The
 * blur view gets a blocking controller when the view is created, and it is visible only on the
 * first pager position. The first load starts from onViewCreated, and a location dialog is offered
 * after each loaded page or when the weather block asks for it.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage
import com.welsavel.android.apps.news_presentation.presentation.BaseFeedViewModel
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.PageLoaded
import com.welsavel.android.apps.news_presentation.presentation.adapter.WeatherBlockFeedDelegate
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType
import com.welsavel.android.apps.news_presentation.presentation.vh.factory.FeedItemFactory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview.BlockingBlurController
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview.RenderScriptBlur
import com.welsavel.android.apps.weather_presentation.presentation.WeatherBlockData
import javax.inject.Inject
import timber.log.Timber

class VisualBriefWeatherFragment(
    chromeCustomTabsHandler: ChromeCustomTabsHandler
) : BaseVisualBriefFragment<BaseFeedViewModel>(chromeCustomTabsHandler) {
    override val viewModel: BaseFeedViewModel by viewModels<VisualBriefWeatherViewModel> {
        viewModelFactory
            .create(
                getCategory(),
                getArticleId()
            )
    }

    /**
     * Pull-to-refresh: reloads the weather feed; onRefreshed (which stops the pull spinner) runs
     * once the reload has started, the page showing its own loading bar.
     */
    fun fetchWeatherNews(onRefreshed: () -> Unit) {
        viewModel.refreshFeed()
        onRefreshed()
    }

    /**
     * Each read puts the weather delegate under key 1 again and wraps the delegates in a new
     * FeedItemFactory.
     */
    override val itemsFactory: FeedItemFactory
        get() = adapterDelegates.apply {
            put(
                1,
                WeatherBlockFeedDelegate(
                    analyticsManager,
                    onLocation,
                    onMainAreaClickListener,
                    onLeftAreaClickAction
                )
            )
        }.let(::FeedItemFactory)

    @Inject
    lateinit var uiLocationHandler: UiLocationHandler

    @Inject
    lateinit var showZipSettingsStorage: ShowZipSettingsStorage

    @Inject
    lateinit var analyticsManagerImpl: AnalyticsManager

    override fun handlePageLoadedState(state: PageLoaded) {
        binding?.let {
            val items = state.data.toMutableList()
            it.blurIv.visibility = View.VISIBLE
            // Posting delays the height read until after a layout pass, so it reflects the blur
            // view that was just made visible.
            it.rootView.post {
                val height = it.blurIv.height
                // With no weather block, find gives null and indexOf(null) gives -1, so
                // getOrNull(-1) is null and the list is passed on unchanged.
                val itemIndex = items.indexOf(items.find { it.type == FeedItemType.WEATHER_BLOCK })
                val weatherItem = items.getOrNull(itemIndex)

                weatherItem?.let { //replace weather item
                    // The cast assumes a WEATHER_BLOCK item always carries WeatherBlockData.
                    val data = weatherItem.data as WeatherBlockData
                    items[itemIndex] = weatherItem.copy(
                        data = data.copy(offset = height)
                    )
                }

                feedAdapter.addItems(items) { setupVisualBriefProgressBar(items) }
            }

            // Runs right away, before the posted block has added the items.
            tryShowLocationChangeDialog(false)
            Timber.d("Visual Brief Weather, $state")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // super.onCreateView must run first because it creates the binding used below.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding?.apply {
            val controller = BlockingBlurController(
                blurIv,
                itemsContainer,
                blurIv.overlayColor
            )

            // Replace the blur view's current controller with a blocking one
            blurIv.blurController.destroy()
            blurIv.blurController = controller
            controller.blurAlgorithm = RenderScriptBlur(requireContext())
            controller.setBlurAutoUpdate(true)
            controller.setHasFixedTransformationMatrix(false)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel as VisualBriefWeatherViewModel).loadData()
    }

    fun tryShowLocationChangeDialog(forceShow: Boolean) {
        // When the stored flag allows it, the dialog shows once and the flag is saved; forceShow
        // skips that check, though the flag is still saved.
        if (showZipSettingsStorage.shouldShowZipForWeather() || forceShow) {
            showZipSettingsStorage.saveShouldShowZipForWeather()
            uiLocationHandler.showLocationDialog()
        }
    }

    private val onLocation: () -> Unit = {
        tryShowLocationChangeDialog(true)
    }

    override fun updateViewsForNewPosition(position: Int) {
        binding?.blurIv?.let {
            // Hiding the blur on every page except the first limits the blurred backdrop to the
            // weather page.
            if (position == 0) it.visibility = View.VISIBLE else it.visibility = View.GONE
        }
    }
}
