/*
 * Shows the selected categories as a drag-to-reorder list inside the onboarding flow. Dependencies
 * come from the parent onboarding fragment's component in onAttach. The adapter and touch helper
 * are built in onCreate and bound to the RecyclerView in onViewCreated. Each drag sends the new id
 * order to the repository's temporary order, and each emission from the view model replaces the
 * list contents.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.personalization_presentation.BasePersonalizationFragment
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowFragment

class TabsOrganizationFragment : BasePersonalizationFragment(R.layout.fragment_tabs_organization) {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate is lazy and reads viewModelFactory on first access, so onAttach must assign the
     * factory before anything touches viewModel.
     */
    private val viewModel by viewModels<TabsOrganizationViewModel> {
        viewModelFactory
    }

    lateinit var itemsAdapter: OrderingAdapter
    lateinit var itemDecorator: CategoryDecorator
    lateinit var touchHelper: ItemTouchHelper

    override val pageTitle: String
        get() = getString(R.string.organize_your_tabs_header)

    override fun onAttach(context: Context) {
        // Take dependencies from the parent onboarding flow component
        ((parentFragment as OnBoardingFlowFragment)
            .component as DaggerNewsHubAppComponent.OnboardingFlowComponentImpl).run {
                analyticsManager = newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
                viewModelFactory = newsHubViewModelFactory()
            }

        super.onAttach(context)

        itemDecorator = CategoryDecorator(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each move is reduced to the category ids in the order they are passed, and that list is
        // stored as the repository's temporary order.
        itemsAdapter = OrderingAdapter(
            onMove = {
                viewModel.repository.changeTemporaryCategoriesOrder(
                    it.map { category -> category.id }
                )
            }
        )
        val itemTouchCallback = ItemMoveCallback(itemsAdapter)
        touchHelper = ItemTouchHelper(itemTouchCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All views of the layout are required
        val categoryOrderedList = view.findViewById<RecyclerView>(R.id.categoryOrderedList)
        // Only the first missing view in this order is reported; getResourceName turns the numeric
        // ID into a readable name for the message.
        val missingId = when {
            categoryOrderedList == null -> R.id.categoryOrderedList
            view.findViewById<ImageView>(R.id.onboarding_ordering_image) == null -> R.id.onboarding_ordering_image
            view.findViewById<TextView>(R.id.onboarding_ordering_subtitle) == null -> R.id.onboarding_ordering_subtitle
            view.findViewById<TextView>(R.id.onboarding_ordering_title) == null -> R.id.onboarding_ordering_title
            else -> null
        }
        if (missingId != null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // The layout root must be a NestedScrollView
        view as NestedScrollView

        // Non-null here, because the check above throws when the list is missing.
        categoryOrderedList!!.run {
            adapter = itemsAdapter
            addItemDecoration(itemDecorator)
            touchHelper.attachToRecyclerView(this)
        }

        // A drag started from a row is handed to the touch helper that was attached just above.
        itemsAdapter.onStartDrag = { viewHolder ->
            touchHelper.startDrag(viewHolder)
        }

        // Bound to the view lifecycle so updates stop with the view; each emission clears and
        // refills the items, then redraws every row.
        viewModel.selectedCategoriesData.observe(viewLifecycleOwner) {
            itemsAdapter.items.clear()
            itemsAdapter.items.addAll(it)
            itemsAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
