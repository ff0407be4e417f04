/*
 * Shows a bottom sheet whose only wired behaviour is a button that closes it. The view binding is
 * inflated in onCreateView, used in onViewCreated to attach the click listener, and cleared in
 * onDestroyView.
 */
package com.welsavel.android.apps.news_presentation.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welsavel.android.apps.news_presentation.databinding.StoryLoadingFailureDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StoryLoadingFailureDialog : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the destroyed view tree is not kept
     * after that.
     */
    private var binding: StoryLoadingFailureDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StoryLoadingFailureDialogBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ?. chain skips the listener when binding is null, and it is already set because
        // onCreateView runs before this.
        binding?.dismissButton?.setOnClickListener {
            dismiss()
        }
    }

    companion object

}
