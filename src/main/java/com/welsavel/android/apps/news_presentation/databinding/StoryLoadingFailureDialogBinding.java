/*
 * Binds the story loading failure dialog layout, which has one required child, a dismiss button,
 * under a ConstraintLayout root. inflate() creates the layout and passes it to bind(), which
 * throws naming the button's id if it is absent.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

import com.google.android.material.button.MaterialButton;

public final class StoryLoadingFailureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dismissButton;

  /**
   * Keeps the root for getRoot and the dismiss button.
   */
  public StoryLoadingFailureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dismissButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryLoadingFailureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The view is added to it by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.story_loading_failure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryLoadingFailureDialogBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the check and the throw are inline.
    int id = R.id.dismiss_button;
    MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
    if (dismissButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root of another type throws ClassCastException here, even though the button was found.
    return new StoryLoadingFailureDialogBinding((ConstraintLayout) rootView, dismissButton);
  }
}
