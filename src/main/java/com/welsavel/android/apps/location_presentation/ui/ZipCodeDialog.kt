/*
 * Bottom sheet that collects a zip code through view binding. Its find button is enabled only
 * while the trimmed input is non-empty, and taps are forwarded to the clicksListener supplied by
 * its creator. clicksListener is lateinit, so it must be assigned before any tap, or access
 * throws. The automatic-detection control is wired only when the location-permission prompt
 * resource is true. Otherwise it is hidden.
 */
package com.welsavel.android.apps.location_presentation.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welsavel.android.apps.location_presentation.databinding.DialogZipCodeInputBinding
import com.welsavel.android.apps.news.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ZipCodeDialog : BottomSheetDialogFragment() {
    /**
     * binding is non-null only between onCreateView and onDestroyView. Handlers re-read it at
     * event time, so they do nothing once the view is gone.
     */
    var binding: DialogZipCodeInputBinding? = null
    lateinit var clicksListener: ZipCodeDialogOnClicksListener

    interface ZipCodeDialogOnClicksListener {
        fun onAutomaticDetection()
        fun onZipCodeEntered(zipCode: String)
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = DialogZipCodeInputBinding.inflate(inflater, container, false)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        // Clearing binding before super releases the destroyed view hierarchy from the fragment.
        binding = null
        super.onDestroyView()
    }

    @Suppress("ReplaceSingleLineLet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            it.zipCodeFindLocation.setOnClickListener {
                // The inner let re-reads binding rather than using the outer value, so a tap after
                // view destruction is skipped.
                binding?.let {
                    clicksListener.onZipCodeEntered(it.zipCodeInput.text.toString())
                }
            }
            it.zipCodeInput.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        binding?.let {
                            // For example, "  " trims to empty and disables the button, while "
                            // 123" enables it. The untrimmed text is what gets sent on tap. Before
                            // any typing, the button's state comes from the layout.
                            it.zipCodeFindLocation.isEnabled = editable?.trim()?.isNotEmpty() == true
                        }
                    }

                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
            )

            val showLocationPermissionPrompt =
                resources.getBoolean(R.bool.show_location_permission_prompt)
            if (showLocationPermissionPrompt) {
                it.automaticDetectionLocation.setOnClickListener {
                    clicksListener.onAutomaticDetection()
                }
            } else {
                // INVISIBLE hides the control but keeps its space in the layout, unlike GONE.
                it.automaticDetectionLocation.visibility = View.INVISIBLE
            }
        }
    }
}
