package com.welsavel.android.apps.common_android.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Exposes only the root ConstraintLayout of the inflated error layout.
 */
public final class LocalTabUnavailableErrorBinding {

    public final ConstraintLayout rootView;

    public LocalTabUnavailableErrorBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.rootView = constraintLayout;
    }
}
