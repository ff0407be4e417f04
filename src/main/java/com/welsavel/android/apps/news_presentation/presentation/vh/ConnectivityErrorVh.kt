/*
 * Holds the connectivity error row; the refresh button gets the caller's listener once, at
 * construction, and keeps it across rebinds.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding

class ConnectivityErrorVh(
  binding: NetworkConnectivityErrorBinding,
  onRefreshListener: View.OnClickListener,
) : RecyclerView.ViewHolder(binding.rootView) {
  init {
    binding.refreshPageButton.setOnClickListener(onRefreshListener)
  }
}
