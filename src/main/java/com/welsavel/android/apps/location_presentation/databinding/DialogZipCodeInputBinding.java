/*
 * Gives typed access to the dialog_zip_code_input layout: its text view, find button and input
 * field become fields. inflate builds the layout and passes its root to bind. bind finds each
 * child by ID under that root and rejects the layout if any child is absent.
 */
package com.welsavel.android.apps.location_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welsavel.android.apps.news.R;

public final class DialogZipCodeInputBinding implements ViewBinding {
  /**
   * Set by bind from the layout root cast to ConstraintLayout; any other root type throws
   * ClassCastException before a binding exists.
   */
  private final ConstraintLayout rootView;

  /**
   * The automatic detection location.
   */
  public final TextView automaticDetectionLocation;

  /**
   * The zip code find location.
   */
  public final MaterialButton zipCodeFindLocation;

  /**
   * The zip code input.
   */
  public final EditText zipCodeInput;

  public DialogZipCodeInputBinding(final ConstraintLayout rootView,
      final TextView automaticDetectionLocationArg, final MaterialButton zipCodeFindLocationArg, final EditText zipCodeInputArg) {
    this.automaticDetectionLocation = automaticDetectionLocationArg;
    this.zipCodeFindLocation = zipCodeFindLocationArg;
    this.zipCodeInput = zipCodeInputArg;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogZipCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the dialog root instead of parent; the optional attach
    // happens separately, so bind sees the right view either way.
    View root = inflater.inflate(R.layout.dialog_zip_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in constructor order; the first missing one is named in the exception.
   */
  public static DialogZipCodeInputBinding bind(View root) {
    int[] ids = {R.id.automatic_detection_location, R.id.zip_code_find_location,
        R.id.zip_code_input};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // views[i] matches ids[i]. The casts below therefore expect a TextView, then a
      // MaterialButton, then an EditText; a view of another type fails with ClassCastException.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new DialogZipCodeInputBinding((ConstraintLayout) root, (TextView) views[0],
        (MaterialButton) views[1], (EditText) views[2]);
  }
}
