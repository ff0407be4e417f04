/*
 * Hosts the news home screen: a ViewPager2 of category pages linked to a TabLayout, with
 * pull-to-refresh and a network error layout. Dependencies are injected in onAttach from the
 * parent NewsFlowFragment's component, and the adapter is built in onCreate. onViewCreated then
 * binds the views, registers the failure and categories observers and wires the listeners.
 * Category lists reach the screen through CategoriesObserver calling setTabs, which refills the
 * adapter, rebuilds the tabs and appends a gear tab for settings. The selected tab index lives in
 * the view model's globalState; it is written on page and tab changes and read back when the view
 * is rebuilt.
 */
package com.welsavel.android.apps.news_presentation.home

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.welsavel.android.apps.analytics.AnalyticsConstants
import com.welsavel.android.apps.analytics.OpenSettings
import com.welsavel.android.apps.analytics.PageViewType
import com.welsavel.android.apps.analytics.WeatherTab
import com.welsavel.android.apps.common_android.OnboardingActivity
import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.common_android.utils.gone
import com.welsavel.android.apps.common_android.utils.visible
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_presentation.NewsFlowFragment
import com.welsavel.android.apps.news_presentation.databinding.FragmentHomeBinding
import com.welsavel.android.apps.news_presentation.di.HomeComponent
import com.welsavel.android.apps.news_presentation.di.NewsFlowFragmentFactory
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.settings.SettingsScreens
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import timber.log.Timber

class HomeFragment : BaseFragment(R.layout.fragment_home) {

    companion object {
        /**
         * Value of the specific_id argument that CategoriesObserver treats as a request to open
         * personalization onboarding instead of selecting a category tab.
         */
        const val PERSONALIZATION_SPECIFIC_ID = "personalization"
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView. Listeners and observers read it with safe
     * calls because it is null while no view exists.
     */
    var binding: FragmentHomeBinding? = null

    @Inject
    lateinit var factory: NewsFlowFragmentFactory

    /**
     * Built in onCreate. Its categories list is the one setTabs refills and getCurrentCategoryId
     * indexes by pager position.
     */
    lateinit var categoriesAdapter: CategoriesAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var chromeCustomTabsHandler: ChromeCustomTabsHandler

    lateinit var homeComponent: HomeComponent
    /**
     * Created and attached in setupUi and detached in onDestroyView, so setTabs relies on setupUi
     * having run first.
     */
    lateinit var tabLayoutMediator: TabLayoutMediator

    var previousPageTitle: String? = null

    /**
     * Created lazily through viewModelFactory on first access, so it must not be read before
     * onAttach has injected the factory.
     */
    val viewModel: HomeViewModel by viewModels { viewModelFactory }

    override fun onAttach(context: Context) {
        (parentFragment as? NewsFlowFragment)?.newsFlowComponent?.let {
            homeComponent = it.homeComponent().create()
            homeComponent.inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because that call restores saved child fragments, which then
        // get created through the injected factory.
        childFragmentManager.fragmentFactory = factory
        super.onCreate(savedInstanceState)

        categoriesAdapter = CategoriesAdapter(
            fragment = this,
            fragmentManager = childFragmentManager,
            classLoader = requireActivity().classLoader
        )
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as OnboardingActivity).checkShowOnboarding()
    }

    /**
     * Binding is stored before setup, so restoring the saved tab at the end of setupUi finds the
     * views; observers fire no earlier than the view lifecycle reaching STARTED, so setTabs sees
     * binding and tabLayoutMediator set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragmentHomeBinding = FragmentHomeBinding.bind(view)
        binding = fragmentHomeBinding

        with(fragmentHomeBinding) {
            // With the pager's own state saving off, the tab position is restored from globalState
            // at the end of setupUi instead.
            viewpager.isSaveEnabled = false
            viewpager.setPageTransformer(CategoryPageTransformer())
            viewpager.adapter = categoriesAdapter
            setupObservers()
            setupUi()
        }
    }

    override fun onDestroyView() {
        // Detaching the mediator and clearing the adapter before binding is dropped releases the
        // old views. A new mediator is made on the next onViewCreated.
        tabLayoutMediator.detach()
        binding?.viewpager?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun FragmentHomeBinding.setupObservers() {
        viewModel.failure.observe(viewLifecycleOwner, FailureObserver(viewModel, this@HomeFragment))
        viewModel.categories.observe(viewLifecycleOwner, CategoriesObserver(this@HomeFragment))
    }

    private fun FragmentHomeBinding.setupUi() {
        networkConnectivityErrorLayout.refreshPageButton.setOnClickListener(
            RefreshCategoriesClickListener(this@HomeFragment)
        )

        viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // When categories holds no value, the id is null and the else branch just saves
                // the index.
                val categoryId = viewModel.categories.value?.get(position)?.id
                with(viewModel) {
                    when (categoryId) {
                        "weather" -> {
                            analyticsManager.fireEvent(WeatherTab())
                            saveCurrentTabIndex(position)
                        }
                        "settings" -> {
                            // Selecting the settings page opens the settings flow without saving
                            // its index, so the stored tab stays the last content tab.
                            flowRouter.startFlow(SettingsScreens.DefaultFlow)
                            analyticsManager.fireEvent(OpenSettings())
                        }
                        else -> saveCurrentTabIndex(position)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Pull-to-refresh is enabled only while the pager is idle, so a horizontal swipe
                // between pages cannot start a refresh.
                swiperefresh.isEnabled = (state == ViewPager2.SCROLL_STATE_IDLE)
            }
        })

        swiperefresh.setOnRefreshListener(SwipeRefreshListener(this, this@HomeFragment))

        // setTabs reassigns nothing here but detaches and re-attaches this same mediator. The tabs'
        // views are set by setTabs, so the mediator's own tab setup does nothing.
        tabLayoutMediator = TabLayoutMediator(tablayout, viewpager) { _, _ -> }.also { it.attach() }

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    val position = tab.position
                    Timber.d("Selected tab position: $position")

                    // On each tab selection, reports a visual brief page view for the current
                    // category's page, at that category's remembered position (0 if none).
                    getCategoryFragment()?.let { categoryFragment ->
                        val fragment = categoryFragment as BaseVisualBriefFragment<*>
                        val categoryId = getCurrentCategoryId()
                        if (categoryId != null) {
                            val vbPosition = getVBCurrentPosition(categoryId)
                            fragment.fireVBriefPageViewEvent(vbPosition)
                        }
                    }
                }
            }
        })

        arguments?.run {
            // A story passed in the arguments is opened in a custom tab once. Removing the key
            // afterwards keeps a recreated view from opening it again.
            getParcelable<StoryData>("key_should_open_in_custom_tabs")?.let { storyData ->
                firePageViewEvent(PageViewType.ARTICLE, storyData.categoryId, storyData.title)
                chromeCustomTabsHandler.openChromeCustomTab(
                    context = requireContext(),
                    url = storyData.articleUrl,
                    exitAnim = android.R.anim.fade_out,
                    onError = {
                        Handler(android.os.Looper.getMainLooper()).post {
                            viewModel.fireStoryNewsEvent(
                                categoryId = storyData.categoryId,
                                articleId = storyData.articleUrl,
                                categoryName = storyData.categoryId,
                                title = storyData.title,
                                format = AnalyticsConstants.PV_MEDIA_TYPE_ARTICLE,
                                source = AnalyticsConstants.PV_PAGE_VIEW,
                            )
                        }
                    }
                )
            }
            remove("key_should_open_in_custom_tabs")
        }

        // Reflection reaches the pager's inner RecyclerView and multiplies its touch slop by 6, so
        // a drag must travel six times farther before paging starts. For example, a slop of 8 px
        // becomes 48 px.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(viewpager) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlopMultiplayer = 6
        val touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlopField.set(recyclerView, touchSlop * touchSlopMultiplayer)

        // Restores the saved tab after the page callback is registered, so the resulting page
        // change also passes through onPageSelected.
        setCurrentItemAndSavePosition(viewModel.globalState.currentTabIndex, false)
    }

    /**
     * A property holding a lambda, called as fragment.setTabs(list). An empty list is ignored, and
     * the adapter is refilled and notified only when the list differs, but the tabs are rebuilt on
     * every call.
     */
    val setTabs: (List<TabCategoryItem>) -> Unit = { categories ->
        if (categories.isNotEmpty()) {
            if (categoriesAdapter.categories != categories) {
                categoriesAdapter.apply {
                    this.categories.clear()
                    this.categories.addAll(categories)
                    notifyDataSetChanged()
                }
            }
            // Re-attaching makes the mediator remove all tabs and create one per adapter page,
            // which also drops any gear tab added by an earlier call.
            tabLayoutMediator.detach()
            tabLayoutMediator.attach()

            binding?.tablayout?.apply {
                // Gives each tab a CustomTabView labelled with the category at the same index,
                // which assumes the tab count does not exceed the list size.
                for (i in 0 until tabCount) {
                    val customTabView = CustomTabView(context = requireContext()).apply {
                        this.setText(categories[i].name)
                    }
                    getTabAt(i)?.customView = customTabView
                }

                // Trailing tab with a gear icon that opens the settings
                if (tabCount <= categories.size) {
                    val settingsTabView = CustomTabView(context = requireContext()).apply {
                        textView.gone()
                        imageView.visible()
                        imageView.setImageResource(R.drawable.ic_gear)
                        setOnClickListener(SettingsTabClickListener(this@HomeFragment))
                    }
                    newTab().apply {
                        customView = settingsTabView
                    }.also {
                        addTab(it)
                    }
                }
            }

            // Keeps the tab strip scrolled to its start when the first tab is the saved one.
            if (viewModel.globalState.currentTabIndex == 0) {
                binding?.tablayout?.scrollX = 0
            }
        }
    }

    internal fun getCurrentCategoryId(): String? {
        // Falls back to index 0 when there is no view, and returns null when the index lies
        // outside the adapter's list.
        val index = binding?.viewpager?.currentItem ?: 0
        return categoriesAdapter.categories.getOrNull(index)?.id
    }

    fun getVBCurrentPosition(categoryId: String): Int {
        // Returns 0 when the category has no stored visual brief position.
        return viewModel.vbPositionMap[categoryId] ?: 0
    }

    /**
     * Picks the last child fragment whose category_name argument equals the current category id,
     * or null when none matches. When the id is null, a fragment without that argument matches.
     */
    fun getCategoryFragment(): Fragment? = childFragmentManager.fragments.findLast {
        val category = getCurrentCategoryId()
        it.arguments?.getString("category_name") == category
    }

    fun setCurrentItemAndSavePosition(position: Int, smoothScroll: Boolean) {
        binding?.run {
            // The index is saved and the tab indicator moves at once, while setCurrentItem is
            // posted to run after the current message. So the view model holds the new index
            // before the page changes.
            tablayout.setScrollPosition(position, 0f, true, true)
            viewModel.saveCurrentTabIndex(position)
            viewpager.post {
                viewpager.setCurrentItem(position, smoothScroll)
            }
        }
    }

    override fun onBackPressed() {
        // Back goes to the current page when it is a BaseFragment. With no page fragment, or one
        // of another type, the chain yields null and the flow router exits.
        getCategoryFragment()?.let { fragment ->
            (fragment as? BaseFragment)?.onBackPressed()
        } ?: viewModel.flowRouter.exit()
    }
}
