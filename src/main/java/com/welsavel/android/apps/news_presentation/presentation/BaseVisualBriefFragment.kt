/*
 * Runs a one-category news brief inside a HomeFragment as pages that change only on taps, rolling
 * over to the neighbouring category tab at either end. Each category's current page index lives in
 * the home view model's position map. Every move goes through updateSavedPosition, which syncs the
 * pager, the progress bar and that map, and every read goes through getSavedPosition. Subclasses
 * supply the view model and handle loaded pages, while the view model's feed states drive the
 * loading indicators and the adapter contents. Article taps slide in a full-screen sheet and then
 * open the in-app story screen or a custom-tabs load. The banner ad is reloaded on navigation and
 * on resume once its refresh interval has passed.
 */
package com.welsavel.android.apps.news_presentation.presentation

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2

import com.welsavel.android.apps.ads_domain.AdViewsManager
import com.welsavel.android.apps.analytics.FooterBannerClick
import com.welsavel.android.apps.analytics.PageViewWithCategory
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.settings.AdSettings
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.entity.LoadAdException
import com.welsavel.android.apps.news_presentation.NewsScreens
import com.welsavel.android.apps.news_presentation.databinding.FragmentVisualBriefContainerBinding
import com.welsavel.android.apps.news_presentation.home.HomeFragment
import com.welsavel.android.apps.news_presentation.home.TabCategoryItem
import com.welsavel.android.apps.news_presentation.presentation.adapter.FeedAdapter
import com.welsavel.android.apps.news_presentation.presentation.adapter.FeedAdapterDelegate
import com.welsavel.android.apps.news_presentation.presentation.adapter.MultiSponsoredContentDelegate
import com.welsavel.android.apps.news_presentation.presentation.adapter.NoInternetConnectionDelegate
import com.welsavel.android.apps.news_presentation.presentation.adapter.SponsoredContentDelegate
import com.welsavel.android.apps.news_presentation.presentation.adapter.VBriefDelegate
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.entity.ArticleItem
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType
import com.welsavel.android.apps.news_presentation.presentation.story.WebViewData
import com.welsavel.android.apps.news_presentation.presentation.vh.factory.FeedItemFactory
import com.welsavel.android.apps.settings.presentation.infopage.FragmentContentObserver
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.VisualBriefProgressView
import com.welsavel.android.apps.weather_presentation.presentation.WeatherBlockData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The parent must be a HomeFragment, since homeFragment casts to it, and the arguments must hold
 * CATEGORY_NAME, because getCategory fails otherwise and is first called in onCreate.
 */
abstract class BaseVisualBriefFragment<T : BaseFeedViewModel>(
    val chromeCustomTabsHandler: ChromeCustomTabsHandler
) : BaseFragment(R.layout.fragment_visual_brief_container) {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks reach it through binding?.
     * and do nothing while no view exists.
     */
    var binding: FragmentVisualBriefContainerBinding? = null

    @Inject
    lateinit var viewModelFactory: FeedViewModelProvider.Factory

    @Inject
    lateinit var visitedCategoriesSettings: VisitedCategoriesSettings

    @Inject
    lateinit var publisherDataManager: PublisherDataManager

    @Inject
    lateinit var adSettings: AdSettings

    @Inject
    lateinit var adViewManager: AdViewsManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Built once in onCreate, before any view exists, so the same adapter instance and its items
     * are reused each time onCreateView attaches it to a new pager.
     */
    internal lateinit var feedAdapter: FeedAdapter

    @Inject
    lateinit var resourceResolver: ResourceResolver

    /**
     * The cast runs on first access and throws ClassCastException if the parent is another type;
     * the result is then cached for the fragment's life.
     */
    val homeFragment: HomeFragment by lazy {
        parentFragment as HomeFragment
    }

    // Re-applies the saved position when returning from a story
    private val fragmentResultListener = FragmentResultListener { _, _ ->
        updateSavedPosition(getSavedPosition())
    }

    /**
     * Shown by both article actions and by OpenStoryInCustomTabsAction when the network is not
     * connected.
     */
    internal val showArticleErrorAction: () -> Unit = {
        StoryLoadingFailureDialog().show(childFragmentManager, "StoryLoadingFailureDialog")
    }

    internal val onMainAreaClickListener = { onMainAreaClick() }

    /**
     * Steps back one page. Example: on page 3 it moves to page 2. On page 0 the target is -1, so
     * it moves the home pager to the previous category tab, or exits the flow when already on the
     * first tab.
     */
    internal val onLeftAreaClickAction: () -> Unit = {
        this.binding?.let { binding ->
            val itemsContainer = binding.itemsContainer ?: return@let
            val currentPosition = itemsContainer.currentItem
            val previousPosition = currentPosition - 1

            when {
                previousPosition < 0 -> {
                    homeFragment.binding?.let { binding ->
                        val vp = binding.viewpager
                        if (vp.currentItem != 0) {
                            homeFragment.setCurrentItemAndSavePosition(
                                vp.currentItem - 1,
                                true
                            )
                        } else {
                            homeFragment.viewModel.flowRouter.exit()
                        }
                    }
                }

                else -> updateSavedPosition(previousPosition)
            }
            // The ad reload check runs after every back tap, including when the category changes
            // or the flow exits.
            checkAndRefreshAd()
        }
    }


    /**
     * Reports a page view for the item at position, with a title chosen by the adapter view type;
     * an out-of-range position or any other view type reports nothing. Type 0 matches the
     * VBriefDelegate key and types 3 and 4 the sponsored delegates in adapterDelegates; each cast
     * must match the item's data class or it throws.
     */
    internal fun fireVBriefPageViewEvent(position: Int) {
        val feedAdapter = this.feedAdapter
        val itemsList = feedAdapter.items
        val item = itemsList.getOrNull(position) ?: return

        val itemViewType = feedAdapter.getItemViewType(position)
        val title = when (itemViewType) {
            0 -> (item.data as ArticleItem).title
            1 -> "Weather " + (item.data as WeatherBlockData).conditions.location
            3 -> (item.data as SponsoredItem).attributionText
            4 -> (item.data as SponsoredItem).attributionText
            5 -> (item.data as ArticleItem).title
            else -> return
        }
        val homeFragment = this.homeFragment
        // The last reported title is kept on the shared home fragment, so reselecting a page, or
        // two consecutive pages with equal titles, fires one event only.
        if (homeFragment.previousPageTitle != title) {
            homeFragment.previousPageTitle = title
            val viewModel = this.viewModel
            viewModel.analyticsManager.fireEvent(
                PageViewWithCategory(
                    3,
                    getCategory(),
                    title
                )
            )
        }
    }

    /**
     * Reports the page being refreshed as a page view (skipped, like any page view, when its title
     * was the last one reported).
     */
    fun fireRefreshNewsEvent() {
        fireVBriefPageViewEvent(getSavedPosition())
    }

    /**
     * Slides a full-screen sheet over the pager. When the slide-in animation ends it runs
     * launchArticle, then dismisses the sheet after duration milliseconds (500 for in-app, 2000
     * for custom tabs), so the sheet covers the transition. The delay runs in lifecycleScope and
     * is cancelled if the fragment is destroyed first.
     */
    private fun handleArticleLaunch(
        duration: Long,
        launchArticle: () -> Unit
    ) {
        fun addArticleToWindow(window: PopupWindow) {
            launchArticle()
            lifecycleScope.launch {
                delay(duration)
                window.dismiss()
            }
        }

        val view = layoutInflater.inflate(R.layout.sheet, null, false)
        // The sheet layout's root must be a FrameLayout for the PopupWindow cast, and it must
        // contain R.id.sheet, the view that gets animated.
        val sheetItem = view.findViewById<View>(R.id.sheet)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.sheet))
            )

        val window = PopupWindow(view as FrameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.elevation = 20f
        window.animationStyle = R.style.BottomSheetDialogAnimation
        binding?.let {
            window.showAtLocation(it.itemsContainer, Gravity.CENTER, 0, 0)
        }

        val slideInAnim = AnimationUtils.loadAnimation(sheetItem.context, R.anim.slide_in)
        slideInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                addArticleToWindow(window)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        sheetItem.startAnimation(slideInAnim)
    }

    /**
     * Reads this category's entry from the home position map, which setVBCurrentPosition writes.
     */
    fun getSavedPosition(): Int {
        return homeFragment.getVBCurrentPosition(getCategory())
    }

    /**
     * Returns the title of the page after position, used as the progress bar's next-up label.
     * Example: with 5 items at position 2 it reads item 3, and a sponsored item gives its first
     * article's title. At position 4, index 5 is out of range, so the name of the next category
     * tab is used, or an empty string on the last tab.
     */
    fun getProgressBarTitle(position: Int): String {
        val viewModel = this.viewModel
        val currentPosition = position + 1
        val nextPageTitle = if (viewModel.items.isNotEmpty() &&
            currentPosition < viewModel.items.size
        ) {
            when (val data = viewModel.items[currentPosition].data) {
                is ArticleItem -> {
                    data.title
                }

                is SponsoredItem -> {
                    // The sponsored item needs at least one article, because first() throws on an
                    // empty list.
                    data.articles.first().title
                }

                else -> {
                    ""
                }
            }
        } else {
            ""
        }
        return nextPageTitle.ifEmpty {
            homeFragment.let {
                val currentCategoryPosition = it.binding?.viewpager?.currentItem ?: 0
                if (currentCategoryPosition < it.categoriesAdapter.itemCount - 1) {
                    (it.categoriesAdapter.categories[currentCategoryPosition + 1] as TabCategoryItem).name
                } else ""
            }
        }
    }

    /**
     * Maps adapter view types to delegates for FeedItemFactory. It is lazy because the action
     * lambdas it captures are declared further down, so they are initialized only after this map's
     * declaration; first access comes in onCreate, when every property is set.
     */
    val adapterDelegates: MutableMap<Int, FeedAdapterDelegate> by lazy {
        mutableMapOf(
            2 to NoInternetConnectionDelegate {
                // The no-internet item's retry reloads the feed.
                viewModel.refreshFeed()
            },
            0 to VBriefDelegate(
                publisherDataManager,
                onNewsArticleSwipe = onShowArticleAction,
                onNewsArticleClick = onMainAreaClickListener,
                onLeftAreaClick = onLeftAreaClickAction,
                onLocation = {},
                withLocation = false
            ),
            3 to SponsoredContentDelegate(
                onShowAdArticle = onAdArticleClickAction,
                onItemClick = onMainAreaClickListener,
                onLeftAreaClick = onLeftAreaClickAction,
                onAdsViewed = { viewModel.onOutbrainArticleViewed(it) }
            ),
            4 to MultiSponsoredContentDelegate(
                onShowAdArticle = onAdArticleClickAction,
                onItemClick = onMainAreaClickListener,
                onLeftAreaClick = onLeftAreaClickAction,
                onAdsViewed = { viewModel.onOutbrainArticleViewed(it) }
            )
        )
    }

    /**
     * Supplied by the subclass and read from onViewCreated, onResume and the tap actions, so it
     * must be usable by then.
     */
    abstract val viewModel: T

    /**
     * Opens a regular article once the sheet animation ends. Offline it shows the failure dialog.
     * Otherwise it navigates to the in-app story screen with the page count, the next-page title
     * and the current index, or for custom tabs asks the view model to open the story.
     */
    internal val onShowArticleAction: (categoryId: String, articleId: String, shouldOpenInCustomTabs: Boolean) -> Unit = { categoryId, articleId, shouldOpenInCustomTabs ->
        handleArticleLaunch(
            duration = if (!shouldOpenInCustomTabs) ARTICLE_LOADING_DURATION
            else ARTICLE_LOADING_DURATION_CUSTOM_TABS
        ) {
            val viewModel = this.viewModel
            val totalPages = feedAdapter.itemCount
            val currentPageTitle = getProgressBarTitle(getSavedPosition())
            val currentPageIndex = getSavedPosition()
            when {
                !viewModel.networkConnectivityListener.isNetworkConnected() -> {
                    showArticleErrorAction()
                }
                !shouldOpenInCustomTabs -> {
                    viewModel.flowRouter.navigateTo(
                        NewsScreens.StoryScreen(
                            WebViewData(
                                categoryId,
                                articleId,
                                false,
                                totalPages,
                                currentPageTitle,
                                currentPageIndex
                            )
                        ).screen()
                    )
                }
                else -> {
                    // Launched in the view model's scope, so the load continues if the fragment
                    // stops before it finishes.
                    viewModel.viewModelScope.launch {
                        viewModel.openNewsStory(
                            categoryId,
                            articleId
                        )
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as onShowArticleAction for sponsored articles. It differs only in
     * passing true as the third WebViewData value and in calling openAdsStory for custom tabs.
     */
    private val onAdArticleClickAction: (categoryId: String, articleId: String, shouldOpenInCustomTabs: Boolean) -> Unit = { categoryId, articleId, shouldOpenInCustomTabs ->
        handleArticleLaunch(
            duration = if (!shouldOpenInCustomTabs) ARTICLE_LOADING_DURATION
            else ARTICLE_LOADING_DURATION_CUSTOM_TABS
        ) {
            val viewModel = this.viewModel
            val totalPages = feedAdapter.itemCount
            val currentPageTitle = getProgressBarTitle(getSavedPosition())
            val currentPageIndex = getSavedPosition()
            when {
                !viewModel.networkConnectivityListener.isNetworkConnected() -> {
                    showArticleErrorAction()
                }
                !shouldOpenInCustomTabs -> {
                    viewModel.flowRouter.navigateTo(
                        NewsScreens.StoryScreen(
                            WebViewData(
                                categoryId,
                                articleId,
                                true,
                                totalPages,
                                currentPageTitle,
                                currentPageIndex
                            )
                        ).screen()
                    )
                }
                else -> {
                    viewModel.viewModelScope.launch {
                        viewModel.openAdsStory(
                            categoryId,
                            articleId
                        )
                    }
                }
            }
        }
    }

    /**
     * Creates a new factory on each read and is read once, in onCreate; subclasses may override it
     * to supply other delegates.
     */
    internal open val itemsFactory: FeedItemFactory
        get() = FeedItemFactory(
            adapterDelegates = adapterDelegates
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedAdapter = FeedAdapter(
            itemsFactory
        )

        // Registered on the activity's fragment manager under a key built from the category, so
        // only story results for this category's brief reach this fragment. Results are delivered
        // while the activity is at least started, and onDestroy clears the registration.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "$KEY_STORY_BACK_RESULT${getCategory()}",
            requireActivity(),
            fragmentResultListener
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVisualBriefContainerBinding.inflate(inflater, container, false)
        binding?.apply {
            briefProgressBar.setupAdView(
                adViewManager,
                getCategory(),
                clickBannerListener
            )
            briefProgressBar.setOnArrowClick {
                onMainAreaClick()
            }

            itemsContainer.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            // Swiping is disabled, so pages change only through tap callbacks and
            // updateSavedPosition.
            itemsContainer.isUserInputEnabled = false
            itemsContainer.adapter = feedAdapter

            // Passing null still makes the overlay clickable, so it absorbs touches without acting
            // on them.
            this.vbNoneClickOverlayView.setOnClickListener(null)
        }
        return binding?.rootView
    }

    /**
     * Advances one page. Example: with 5 items on page 3 it moves to 4. On page 4 the next index 5
     * reaches the count, so the home pager moves to the next category tab, or nothing moves on the
     * last tab. Either way an ad reload check follows.
     */
    fun onMainAreaClick() {
        this.binding?.let { binding ->
            val itemsContainer = binding.itemsContainer ?: return@let
            val currentPosition = itemsContainer.currentItem
            if (currentPosition + 1 >= feedAdapter.itemCount) {
                homeFragment.binding?.viewpager?.let {
                    if (
                        it.currentItem < homeFragment.categoriesAdapter.itemCount - 1
                    ) {
                        homeFragment.setCurrentItemAndSavePosition(it.currentItem + 1, true)
                    }
                }
            } else {
                updateSavedPosition(currentPosition + 1)
            }
            checkAndRefreshAd()
        }
    }

    /**
     * Set in onPause and cleared in onResume after an ad check, so that check runs only on a
     * resume following a pause, not on the first resume.
     */
    var isPaused = false
    /**
     * Reloads the banner when the time since this category's last successful load, stamped in
     * onAdLoaded, is at least the remote-config interval and no load is flagged as in progress.
     * Example: with a 60000 ms interval and a load 45 s ago nothing happens; at 60 s or later it
     * loads.
     */
    fun checkAndRefreshAd() {
        val duration = remoteConfigManager.getNewsPopAdRefreshDuration()
        Timber.d("Ad refresh duration $duration")
        if (System.currentTimeMillis() - adSettings.getLoadAdTime(getCategory()) >= duration
            &&
            adSettings.getAdLoadingStatus(getCategory()).not()
        ) {
            adViewManager.loadAd(true)
        }
    }

    override fun onPause() {
        adViewManager.onPause()
        isPaused = true
        super.onPause()
    }

    override fun onBackPressed() {
        onLeftAreaClickAction.invoke()
    }

    override fun onResume() {
        super.onResume()
        val viewModel = this.viewModel
        val observeBackState = {
            setVBCurrentPosition(0)
        }
        val categoryId = getCategory()

        val shouldRefreshCategoryData: Boolean
        val loadCategoryTime = viewModel.visitedCategoriesSettings.getLoadCategoryTime(categoryId)

        // 15 * 60 * 1000 = 900000 ms, so data loaded within the last 15 minutes is kept. Older
        // data is refetched, its load time is reset, and the saved position returns to page 0.
        if (System.currentTimeMillis() - loadCategoryTime <= 15 * 60 * 1000) {
            shouldRefreshCategoryData = false
        } else {
            shouldRefreshCategoryData = true
        }
        Timber.d("shouldRefreshCategory $shouldRefreshCategoryData; categoryId $categoryId; loadCategoryTime $loadCategoryTime")
        if (shouldRefreshCategoryData) {
            viewModel.refreshFeed()
            viewModel.visitedCategoriesSettings.saveLoadCategoryTime(categoryId)

            observeBackState.invoke()
        }
        adViewManager.onResume()

        // Re-syncs the progress bar with the saved position and the item type at that position;
        // the type is null when the position is beyond the adapter's items.
        val currentPosition = getSavedPosition()
        val feedItem = feedAdapter.items.getOrNull(getSavedPosition())
        val currentItemType = feedItem?.type

        binding?.briefProgressBar?.setActivePosition(
            index = currentPosition,
            nextTitle = getProgressBarTitle(currentPosition),
            type = currentItemType
        )

        if (isPaused) {
            checkAndRefreshAd()
            isPaused = false
        }
    }

    /**
     * Handed to the progress bar's ad view in onCreateView.
     */
    val clickBannerListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            // Code to be executed when an ad request fails.
            Timber.e("onAdFailedToLoad: $error")
            try {
                // The error is thrown and caught at once only to obtain an exception for
                // Crashlytics; nothing propagates.
                throw LoadAdException(error.message)
            } catch (e: LoadAdException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        override fun onAdOpened() {
            analyticsManager.fireEvent(
                FooterBannerClick()
            )
        }

        override fun onAdLoaded() {
            // Code to be executed when an ad finishes loading.
            Timber.d("Ad for category: ${getCategory()} loaded")
            // Clearing the loading flag and stamping the load time let checkAndRefreshAd allow the
            // next reload once the interval passes.
            adSettings.saveAdLoadingStatus(getCategory(), false)
            adSettings.saveLoadAdTime(getCategory(), System.currentTimeMillis())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = this.viewModel
        viewModel.feedData.observe(
            this.viewLifecycleOwner,
            { state ->
                binding?.run {
                    when (state) {
                        is FirstPageLoading -> {
                            loadingProgressBar.visibility = View.VISIBLE
                        }

                        is PageLoaded -> {
                            // Each loaded page triggers an ad load request, without the interval
                            // check that checkAndRefreshAd applies.
                            adViewManager.loadAd(true)

                            handlePageLoadedState(state)
                            loadingProgressBar.visibility = View.GONE
                            briefProgressBar.visibility = View.VISIBLE
                        }

                        is ConnectivityError -> {
                            // Error states hand their data straight to the adapter and hide both
                            // bars; RefreshFeed hands its data to the adapter and shows the
                            // loading bar again.
                            feedAdapter.addItems(state.data)
                            loadingProgressBar.visibility = View.GONE
                            briefProgressBar.visibility = View.GONE
                        }

                        is LoadPageError -> {
                            feedAdapter.addItems(state.data)
                            loadingProgressBar.visibility = View.GONE
                            briefProgressBar.visibility = View.GONE
                        }

                        is RefreshFeed -> {
                            feedAdapter.addItems(state.data)
                            loadingProgressBar.visibility = View.VISIBLE
                        }

                        else -> Timber.d("Visual Brief, $state")
                    }
                }
            }
        )

        // The story arrives wrapped in an Event; the shared observer unwraps it once and opens it
        // in a custom tab, falling back to the in-app story screen.
        viewModel._storyData.observe(viewLifecycleOwner, FragmentContentObserver(this))
        // Stamps this category as loaded now, which starts the 15-minute window that onResume
        // checks.
        visitedCategoriesSettings.saveLoadCategoryTime(getCategory())

        binding?.let { binding ->
            binding.itemsContainer.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Only the selected item is flagged visible. The full rebind lets every bound page
                // pick up its flag before the page view is reported.
                override fun onPageSelected(position: Int) {
                    feedAdapter.items.getOrNull(position)?.let {
                        feedAdapter.items.filter { feedItem -> feedItem != it }
                            .forEach { feedItem -> feedItem.isCurrentlyVisible = false }
                        it.isCurrentlyVisible = true
                        feedAdapter.notifyDataSetChanged()
                    }
                    fireVBriefPageViewEvent(position)
                }
            })
        }
    }

    /**
     * Called for each PageLoaded state after the ad load request and before the loading bar is
     * hidden.
     */
    abstract fun handlePageLoadedState(state: PageLoaded)

    /**
     * Hook run after each position change made by updateSavedPosition and
     * setupVisualBriefProgressBar; it does nothing by default.
     */
    open fun updateViewsForNewPosition(position: Int) {
    }

    /**
     * Throws IllegalStateException when the argument is absent. The value keys saved positions, ad
     * settings, load times and the story result listener.
     */
    fun getCategory(): String {
        return requireArguments().getString(CATEGORY_NAME)
            ?: error("Category is empty")
    }

    fun getArticleId(): String? {
        return requireArguments().getString(ARTICLE_ID)
    }

    /**
     * The single path for moving to a page: it smooth-scrolls the pager, updates the progress bar
     * and stores the position in the home map. Without a view only the hook runs.
     */
    fun updateSavedPosition(position: Int) {
        binding?.run {
            this.itemsContainer.setCurrentItem(position)
            this.briefProgressBar.setActivePosition(
                position,
                getProgressBarTitle(position),
                feedAdapter.items.getOrNull(position)?.type
            )
            setVBCurrentPosition(position)
        }

        updateViewsForNewPosition(position)
    }

    /**
     * Storing the position in the home view model keeps each category's page outside this
     * fragment, so it survives this fragment's view being rebuilt.
     */
    fun setVBCurrentPosition(position: Int) {
        homeFragment.viewModel.vbPositionMap.put(
            getCategory(),
            position
        )
    }

    /**
     * Replaces the view model's item list, which getProgressBarTitle reads, then jumps the pager
     * to the saved position without animation and restarts the progress bar with one segment per
     * item. If the saved position lies beyond the new list, the item type passed is null.
     */
    fun setupVisualBriefProgressBar(data: List<FeedItem>) {
        val viewModel = this.viewModel
        viewModel.items.apply {
            clear()
            addAll(data)
        }
        setVBCurrentPosition(getSavedPosition())
        binding?.run {
            itemsContainer.setCurrentItem(getSavedPosition(), false)

            briefProgressBar.apply {
                start(data.size)
                setActivePosition(
                    getSavedPosition(),
                    getProgressBarTitle(getSavedPosition()),
                    data.getOrNull(getSavedPosition())?.type
                )
            }
            updateViewsForNewPosition(
                getSavedPosition()
            )
        }
    }

    /**
     * Rebuilds the progress bar once it has a real size. The listener removes itself on the first
     * layout with nonzero width and height, then recreates one segment per item that is not a
     * no-internet item; no item type is passed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        binding?.run {
            briefProgressBar.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (briefProgressBar.measuredWidth > 0 && briefProgressBar.measuredHeight > 0) {
                        briefProgressBar.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        val pageCount = feedAdapter.items.filter { it.type != FeedItemType.NO_INTERNET
                        }.size
                        briefProgressBar.items.clear()
                        briefProgressBar.container.removeAllViews()
                        briefProgressBar.start(pageCount)

                        val position = getSavedPosition()
                        briefProgressBar.setActivePosition(
                            position,
                            getProgressBarTitle(getSavedPosition()),
                            null
                        )
                    }
                }

            })
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        adViewManager.onDestroy()
        // Clears the result listener from onCreate using the same per-category key.
        requireActivity().supportFragmentManager.clearFragmentResultListener("$KEY_STORY_BACK_RESULT${getCategory()}")
        super.onDestroy()
    }

    companion object {
        /**
         * The category name is appended to this prefix, giving each brief its own story-result
         * key.
         */
        private const val KEY_STORY_BACK_RESULT = "key_story_back_"
        const val CATEGORY_NAME = "category_name"
        const val ARTICLE_ID = "article_id"
        private const val ARTICLE_LOADING_DURATION_CUSTOM_TABS = 2000L
        private const val ARTICLE_LOADING_DURATION = 500L
    }
}
