/*
 * Shows the network error layout on a white background when a failure event arrives, and rewires
 * its retry button to NetworkErrorRetryListener.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.welsavel.android.apps.common_android.utils.visible
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news.R

class FailureObserver(
    private val model: HomeViewModel,
    private val fragment: HomeFragment
) : Observer<Event<Failure>> {

    override fun onChanged(value: Event<Failure>) {
        // True when categories is null or non-empty, and false only for a loaded empty list. For
        // example, a failure before any categories arrive (null) is shown, while one after an
        // empty result is ignored.
        val itemExists = model.categories.value?.isEmpty() != true
        if (itemExists) {
            // Nothing is shown when getContentIfNotHandled yields null.
            value.getContentIfNotHandled()?.run {
                fragment.binding?.homeLayout?.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.white)
                )

                fragment.binding?.networkConnectivityErrorLayout?.run {
                    root.visible()
                    // Replaces RefreshCategoriesClickListener so that retrying also hides the error
                    // layout.
                    refreshPageButton.setOnClickListener(
                        NetworkErrorRetryListener(this, fragment)
                    )
                }
            }
        }
    }
}
