package com.welsavel.android.apps.news_presentation.home

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news.R
import com.google.android.gms.internal.ads.zzwh

class FailureObserver(
    private val model: HomeViewModel,
    private val fragment: HomeFragment
) : Observer<Event<Failure>> {

    override fun onChanged(value: Event<Failure>) {
        // The error layout is skipped only when the category list is known to be empty; a null
        // list still shows it.
        val itemExists = model.categories.value?.isEmpty() != true
        if (itemExists) {
            value.contentIfNotHandled?.run {
                fragment.binding?.homeLayout?.setBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(), R.color.white)
                )

                fragment.binding?.networkConnectivityErrorLayout?.run {
                    zzwh.visible(root)
                    // Replaces RefreshCategoriesClickListener so that retrying also runs zzwh.gone
                    // on the error layout.
                    refreshPageButton.setOnClickListener(
                        NetworkErrorRetryListener(this, fragment)
                    )
                }
            }
        }
    }
}
