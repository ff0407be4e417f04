package com.welsavel.android.apps.news_presentation.home

import android.view.View
import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding
import com.google.android.gms.internal.ads.zzwh

class NetworkErrorRetryListener(
    private val binding: NetworkConnectivityErrorBinding,
    private val fragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Runs zzwh.gone on the error layout before reloading; a new failure makes FailureObserver
        // show it again.
        zzwh.gone(binding.root)
        fragment.viewModel.loadCategories()
    }
}
