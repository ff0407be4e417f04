/*
 * Bottom sheet showing the network connectivity error layout. The view binding exists only between
 * onCreateView and onDestroyView and is cleared there, so the fragment does not hold the destroyed
 * view; onViewCreated reaches the refresh button through it.
 */
package com.welsavel.android.apps.common_android.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding
import com.welsavel.android.apps.news.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NetworkConnectivityDialog : BottomSheetDialogFragment() {
    @JvmField
    var binding: NetworkConnectivityErrorBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.network_connectivity_error, container, false)
        // The binding wraps the inflated view, so the returned root is that same view.
        binding = NetworkConnectivityErrorBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        binding?.let {
            // The button is nullable in the binding, so the listener is set only when the layout
            // has it.
            it.refreshPageButton?.setOnClickListener {
                // The click is consumed without any further action
            }
        }
    }
}
