/*
 * View binding for the network-connectivity error layout. bind checks that four child views exist
 * under the root and keeps only the root and the refresh button. The exception it throws names the
 * first required view it could not find.
 */
package com.welsavel.android.apps.common_android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;
import com.google.android.material.button.MaterialButton;

public final class NetworkConnectivityErrorBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton refreshPageButton;

    public NetworkConnectivityErrorBinding(ConstraintLayout constraintLayout, MaterialButton materialButton) {
        this.rootView = constraintLayout;
        this.refreshPageButton = materialButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Views are checked in a fixed order: image, refresh button, first text, then second text. i
     * always holds the id being checked, so on a miss the thrown message names that view. For
     * example, if the image exists but the button does not, i equals refreshPageButton when the
     * loop of checks stops.
     */
    public static NetworkConnectivityErrorBinding bind(View view) {
        int i = R.id.imageView;
        // The image and both text views are only checked for presence. They are not stored, so the
        // binding exposes just the button.
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.imageView)) != null) {
            i = R.id.refreshPageButton;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.refreshPageButton);
            if (materialButton != null) {
                i = R.id.textView;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.textView)) != null) {
                    i = R.id.textView2;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.textView2)) != null) {
                        // Reached only when all four views were found; the root is cast to
                        // ConstraintLayout, which throws if it is another type.
                        return new NetworkConnectivityErrorBinding((ConstraintLayout) view, materialButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
