package com.welsavel.android.apps.news_presentation.home

import android.view.View
import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding
import com.welsavel.android.apps.common_android.utils.gone

class NetworkErrorRetryListener(
    private val binding: NetworkConnectivityErrorBinding,
    private val fragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Hides the error layout before reloading; a new failure makes FailureObserver show it
        // again.
        binding.root.gone()
        fragment.viewModel.loadCategories()
    }
}
