/*
 * Shows the onboarding page where the user picks categories to follow. Dependencies come from the
 * parent flow fragment's component in onAttach, before the base class runs. Each new view gets a
 * fresh view binding and adapter. The view model's list feeds the adapter, and follow toggles go
 * back to the view model through its callback.
 */
package com.welsavel.android.apps.personalization_presentation.selection

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.welsavel.android.apps.common_android.presentation.ImageSizeResolver
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.personalization_presentation.BasePersonalizationFragment
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowFragment
import com.welsavel.android.apps.personalization_presentation.databinding.FragmentFeedPersonalizationBinding

class OnBoardingFollowFragment :
    BasePersonalizationFragment(R.layout.fragment_feed_personalization) {

    private val viewModel by viewModels<OnBoardingFollowViewModel> { viewModelFactory }

    /**
     * The decorator is built on first access and kept by the fragment, so the same instance is
     * added to each new list view.
     */
    private val itemDecorator by lazy(LazyThreadSafetyMode.NONE) {
        GridItemDecorator(
            resources.getDimensionPixelOffset(R.dimen.selection_category_item_padding)
        )
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views between a
     * view's destruction and its recreation.
     */
    private var binding: FragmentFeedPersonalizationBinding? = null

    private lateinit var categoriesAdapter: CategoryAdapter

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var dimensionResolver: ImageSizeResolver

    /**
     * The parent must be an OnBoardingFlowFragment whose component is this generated
     * implementation; otherwise a cast fails with ClassCastException.
     */
    override fun onAttach(context: Context) {
        (parentFragment as OnBoardingFlowFragment).component
            .let { it as DaggerNewsHubAppComponent.OnboardingFlowComponentImpl }
            .apply {
                analyticsManager = newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
                viewModelFactory = newsHubViewModelFactory()
                dimensionResolver =
                    newsHubActivityComponentImpl.bindImageSizeResolverProvider.get()
            }
        super.onAttach(context)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFeedPersonalizationBinding.bind(view)
        // A new adapter is made per view, so it starts with an empty list and fills from the next
        // emission.
        categoriesAdapter = CategoryAdapter(dimensionResolver, viewModel.onFollowItemClick)

        // Observing with the view's lifecycle removes the observer when the view is destroyed;
        // each emission replaces the whole list.
        viewModel.categoriesData.observe(viewLifecycleOwner) {
            categoriesAdapter.categories = it
        }

        binding?.categoriesList?.run {
            adapter = categoriesAdapter
            addItemDecoration(itemDecorator)
        }
    }

    override val pageTitle: String
        get() = getString(R.string.feed_personalization_header)
}
