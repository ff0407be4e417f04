/*
 * View binding for the layout shown when the local tab is unavailable. Its static bind looks up
 * the refresh button under a given root view and wraps both. It fails with an exception naming the
 * button's resource id when the button is absent.
 */
package com.welsavel.android.apps.common_android.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;
import com.google.android.material.button.MaterialButton;

/**
 * Exposes the root ConstraintLayout of the inflated error layout and its refresh button.
 */
public final class LocalTabUnavailableErrorBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Kept so callers can attach a click listener that reloads the page.
     */
    public final MaterialButton refreshPageButton;

    public LocalTabUnavailableErrorBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.refreshPageButton = materialButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout holding the refresh button, or binding fails.
     */
    public static LocalTabUnavailableErrorBinding bind(View view) {
        // The lookup searches the root's descendants, not the root view itself, and yields null
        // when no view has that id.
        MaterialButton materialButton = ViewBindings.findChildViewById(view, R.id.refreshPageButton);
        if (materialButton == null) {
            // The message uses the id's full resource name, so a layout without the button is
            // reported by name, not by a bare integer.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.refreshPageButton)));
        }
        // The cast throws ClassCastException when the root is another layout type, even though the
        // button was found.
        return new LocalTabUnavailableErrorBinding((ConstraintLayout) view, materialButton);
    }
}
