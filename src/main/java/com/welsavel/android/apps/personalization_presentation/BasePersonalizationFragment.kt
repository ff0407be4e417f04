package com.welsavel.android.apps.personalization_presentation

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.welsavel.android.apps.common_android.presentation.BaseFragment

abstract class BasePersonalizationFragment(
    @LayoutRes layout: Int
) : BaseFragment(layout) {

    abstract val pageTitle: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reports a page view for this screen; 4 is the unboxed page section value
        firePageViewEvent(4, null, pageTitle)
    }

}
