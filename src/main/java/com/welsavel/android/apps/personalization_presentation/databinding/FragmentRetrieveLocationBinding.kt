/*
 * Holds views the caller has already found, as JvmField fields that Java reads directly, and
 * getRoot returns the NestedScrollView. Nothing is looked up here, so each argument must already
 * be the right view.
 */
package com.welsavel.android.apps.personalization_presentation.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * The view binding of fragment_retrieve_location: the root scroll view, the detect-location
 * button, the image, the subtitle, the title and the zip-code button.
 */
class FragmentRetrieveLocationBinding(
    @JvmField val rootView: NestedScrollView,
    @JvmField val detectLocation: MaterialButton,
    @JvmField val onboardingLocationImage: ImageView,
    @JvmField val onboardingLocationSubtitle: TextView,
    @JvmField val onboardingLocationTitle: TextView,
    @JvmField val zipcode: MaterialButton
) : ViewBinding {
    override fun getRoot(): View = rootView
}
