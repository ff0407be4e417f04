/*
 * Shows a bottom sheet that offers two ways to set a location, by zip code or by automatic
 * detection, and reports the choice to a listener the host assigns. The view binding exists only
 * between onCreateView and onDestroyView. The constructor flag chooses which buttons appear, and a
 * boolean resource can then hide the detection button whatever the flag says.
 */
package com.welsavel.android.apps.location_presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welsavel.android.apps.location_presentation.databinding.DialogSetLocationBinding
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.common_android.utils.gone
import com.welsavel.android.apps.common_android.utils.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SetLocationDialog(val shouldShowEnableLocationButton: Boolean) : BottomSheetDialogFragment() {

    companion object

    interface SetLocationDialogOnClicksListener {
        fun onSetByZipCode()
        fun onAutomaticDetection()
    }

    /**
     * Must be assigned before any button is tapped, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clicksListener: SetLocationDialogOnClicksListener
    private var binding: DialogSetLocationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSetLocationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no view references after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            setByZipCode.setOnClickListener {
                clicksListener.onSetByZipCode()
            }
            setByZipCodeButton.setOnClickListener {
                clicksListener.onSetByZipCode()
            }
            // True shows the enable-location button and the setByZipCode view; false shows only
            // setByZipCodeButton. Both zip-code views call the same listener method.
            if (shouldShowEnableLocationButton) {
                enableLocationButton.visible()
                setByZipCode.visible()
                setByZipCodeButton.gone()
            } else {
                setByZipCodeButton.visible()
                enableLocationButton.gone()
                setByZipCode.gone()
            }

            // Automatic detection is offered only when the permission prompt is enabled
            if (resources.getBoolean(R.bool.show_location_permission_prompt)) {
                enableLocationButton.setOnClickListener {
                    clicksListener.onAutomaticDetection()
                }
            } else {
                // This overrides the flag: when the resource is false, no automatic-detection
                // option is shown.
                enableLocationButton.gone()
            }
        }
    }
}
