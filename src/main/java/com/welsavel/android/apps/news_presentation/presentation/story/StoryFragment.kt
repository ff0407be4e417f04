/*
 * Shows one news story in a WebView, with a progress bar and a footer ad below it. onAttach builds
 * the story's dependencies from the parent NewsFlowFragment's component before calling super, so
 * the view model factory and ad manager are ready when onViewCreated reads them. onViewCreated
 * loads the page in one of two ways: for KEY_ARTICLE_ID arguments the view model fetches the
 * article, and for KEY_STORY_DATA arguments the URL is loaded directly. The back press and the
 * overlay tap both post a fragment result keyed by category before the router exits, and the
 * pause, resume and destroy callbacks are forwarded to the ad manager.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdViewsManagerFactory
import com.welsavel.android.apps.ads_domain.AdViewsManager
import com.welsavel.android.apps.analytics.BackButtonPressedFromStoryScreen
import com.welsavel.android.apps.analytics.FooterBannerClick
import com.welsavel.android.apps.common_android.OnboardingActivity
import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideVersionNameShortFactory
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.news_presentation.NewsFlowFragment
import com.welsavel.android.apps.news_presentation.databinding.FragmentStoryBinding
import com.welsavel.android.apps.news_presentation.presentation.story.di.StoryViewModelProvider
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class StoryFragment : BaseFragment(R.layout.fragment_story) {

    /**
     * This is set only in onAttach, and only when the parent fragment is a NewsFlowFragment, yet
     * every later lifecycle callback here reads it.
     */
    internal lateinit var adViewsManager: AdViewsManager

    private var binding: FragmentStoryBinding? = null
    /**
     * This is filled from the arguments in onViewCreated before the ad is set up. It feeds the
     * fragment result key and the ad view's category, which becomes an empty string while this is
     * null.
     */
    private var category: String? = null

    /**
     * This is read fresh from the arguments on every access, and requireArguments throws if the
     * fragment has no arguments bundle.
     */
    val webViewData: WebViewData?
        get() = requireArguments().getParcelable(KEY_ARTICLE_ID)

    lateinit var viewModelFactory: StoryViewModelProvider.Factory

    /**
     * The view model is created lazily on first access, so viewModelFactory must already be set by
     * then; a missing webViewData counts as a non-ad article.
     */
    val viewModel: StoryViewModel by viewModels {
        viewModelFactory.create(webViewData?.isAdArticle ?: false)
    }

    private var component: DaggerNewsHubAppComponent.StoryComponentImpl? = null

    /**
     * The story component is built from the parent's app, activity and flow components, and the
     * analytics manager, view model factory and ad manager are all taken from it.
     */
    override fun onAttach(context: Context) {
        (parentFragment as? NewsFlowFragment)?.let {
            val newsFlowComponent: DaggerNewsHubAppComponent.NewsFlowComponentImpl =
                it.newsFlowComponent as DaggerNewsHubAppComponent.NewsFlowComponentImpl
            val newsHubAppComponent = newsFlowComponent.newsHubAppComponentImpl
            val newsHubActivityComponent = newsFlowComponent.newsHubActivityComponentImpl

            val storyComponent = DaggerNewsHubAppComponent.StoryComponentImpl(
                newsHubAppComponent,
                newsHubActivityComponent,
                newsFlowComponent.newsFlowComponentImpl
            )
            component = storyComponent

            analyticsManager = newsHubAppComponent.provideAnalyticsManagerProvider.get()

            viewModelFactory = storyComponent.factoryProvider
                .get() as StoryViewModelProvider.Factory

            adViewsManager = AdsModule_ProvideAdViewsManagerFactory.provideAdViewsManager(
                AppCoreModule_Companion_ProvideVersionNameShortFactory.provideVersionNameShort(),
                newsHubActivityComponent.provideAdsIdProvider2.get(),
                newsHubActivityComponent.newsHubAppComponentImpl.bindAppLocaleSettingsProvider.get(),
                newsHubActivityComponent.newsHubAppComponentImpl.bindAdSettingsProvider.get()
            )
        }
        // This runs after the fields are assigned, so they are already set when the base class
        // attaches.
        super.onAttach(context)
    }

    /**
     * A back press posts false as the result, meaning the user did not leave through the next
     * button, then records the back status and an analytics event before exiting the flow.
     */
    override fun onBackPressed() {
        (requireActivity() as OnboardingActivity).checkShowOnboarding(false)
        setFragmentResult(false)
        val storyViewModel = viewModel
        storyViewModel.storyBackButtonStatusSettings.setBackButtonPressedStatus()
        storyViewModel.analyticsManager.fireEvent(BackButtonPressedFromStoryScreen())
        storyViewModel.flowRouter.exit()
    }

    override fun onDestroyView() {
        // The ads are released first, then the WebView's cache is cleared and the WebView
        // destroyed while the binding still exists; the binding is nulled last.
        adViewsManager.onDestroy()

        binding?.storyContent?.apply {
            clearCache(true)
            destroy()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // This is the mirror of onResume: ads pause before super here and resume after super
        // there.
        adViewsManager.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adViewsManager.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentStoryBinding.bind(view)
        binding?.storyContent?.apply {
            settings.apply {
                loadsImagesAutomatically = true
                // JavaScript and DOM storage are enabled so that article pages can run their
                // scripts.
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webViewClient = StoryWebViewClient(activity?.application)
        }

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. A
        // loaded state logs a page view and opens the URL; an error logs the error text as the
        // page title with no category and shows it as a toast.
        viewModel.articleData.observe(viewLifecycleOwner) { screenState ->
            when (screenState) {
                is StoryScreenLoaded -> {
                    binding?.let {
                        val pageTitle = screenState.data.title
                        firePageViewEvent(1, screenState.data.categoryId, pageTitle)
                        it.storyContent.loadUrl(screenState.data.articleUrl)
                    }
                }

                is StoryScreenStateError -> {
                    val pageTitle = getString(R.string.error_loading_article)
                    firePageViewEvent(1, null, pageTitle)
                    Toast.makeText(context, pageTitle, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // With article data, the progress bar starts with itemsNumber segments and marks the
        // selected one; without it, the bar is hidden.
        webViewData?.let { data ->
            binding?.briefProgressBar?.apply {
                start(data.itemsNumber)
                setActivePosition(data.selectedItemPosition, data.nextTitle, null)
            }
        } ?: binding?.let {
            it.briefProgressBar.visibility = View.GONE
        }

        // The article key is checked first, so it wins if both keys are present. An article with a
        // null categoryId is never loaded.
        arguments?.let {
            if (it.containsKey(KEY_ARTICLE_ID)) {
                webViewData?.let { articleData ->
                    this.category = articleData.categoryId
                    articleData.categoryId?.let { category ->
                        viewModel.loadArticle(category, articleData.articleId)
                    }
                }
            } else if (it.containsKey(KEY_STORY_DATA)) {
                binding?.let { storyBinding ->
                    it.getParcelable<StoryData>(KEY_STORY_DATA)?.let { storyData ->
                        this.category = storyData.categoryId
                        val pageTitle = storyData.title
                        firePageViewEvent(1, this.category, pageTitle)
                        storyBinding.storyContent.loadUrl((storyData.articleUrl))
                    }
                }
            }
        }

        // Tapping the overlay counts as leaving by the next button. The category is read only from
        // story data, so in the article path it is null for non-ad managers.
        binding?.clickableOverlayView?.setOnClickListener {
            setFragmentResult(true)
            val storyViewModel = viewModel
            val categoryId = arguments?.getParcelable<StoryData>(KEY_STORY_DATA)?.categoryId
            storyViewModel.storyBackButtonStatusSettings.setBackButtonPressedStatus()
            val storyManager = storyViewModel.storyManager
            // Ad stories report the back event under a fixed category
            if (storyManager is AdStoryLoader) {
                storyManager.fireBackButtonEvent("ads_story")
            } else {
                storyManager.fireBackButtonEvent(categoryId)
            }
            storyViewModel.flowRouter.exit()
        }

        // By this point category has been set from the arguments.
        binding?.briefProgressBar?.setupAdView(
            adViewsManager,
            category.orEmpty(),
            clickBannerListener
        )
        adViewsManager.loadAd(false)
    }

    /**
     * The result is posted on the activity's fragment manager, so its listener must use the same
     * key there. For example, category "sport" gives "key_story_back_sport", and a null category
     * gives "key_story_back_null".
     */
    fun setFragmentResult(backByNextButton: Boolean) {
        val fragmentManager = requireActivity().supportFragmentManager
        val resultKey = "key_story_back_$category"
        fragmentManager.setFragmentResult(
            resultKey,
            bundleOf(KEY_STORY_BACK_BY_NEXT_BUTTON to backByNextButton)
        )
    }

    /**
     * Opening a banner is reported to analytics, and a failed load removes the WebView's scroll
     * listener.
     */
    private val clickBannerListener = object : AdListener() {
        override fun onAdOpened() {
            analyticsManager.fireEvent(FooterBannerClick())
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            binding?.let {
                it.storyContent.setOnScrollChangeListener(null)
            }
        }
    }

    /**
     * These are the argument and result bundle keys.
     */
    companion object {
        private const val KEY_ARTICLE_ID = "key_article_id"
        private const val KEY_STORY_DATA = "key_story_data"
        private const val KEY_STORY_BACK_BY_NEXT_BUTTON = "key_story_back_by_next_button"
    }
}
