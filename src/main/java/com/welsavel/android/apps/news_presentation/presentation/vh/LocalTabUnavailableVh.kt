/*
 * Holds the local-tab-unavailable error row, with no listeners or bind step; the layout shows as
 * inflated.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.common_android.databinding.LocalTabUnavailableErrorBinding

class LocalTabUnavailableVh(
  binding: LocalTabUnavailableErrorBinding,
) : RecyclerView.ViewHolder(binding.rootView)
