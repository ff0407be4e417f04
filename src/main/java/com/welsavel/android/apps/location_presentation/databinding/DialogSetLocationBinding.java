/*
 * Gives typed access to the dialog_set_location layout: its two buttons and one text view become
 * fields, so no ID lookups are needed. Callers either inflate the layout through inflate, which
 * passes the new view to bind, or hand an inflated view straight to bind.
 */
package com.welsavel.android.apps.location_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welsavel.android.apps.news.R;

public final class DialogSetLocationBinding implements ViewBinding {
  /**
   * bind casts the layout root to ConstraintLayout, so a layout with any other root type fails
   * there with a ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * The enable location button.
   */
  public final MaterialButton enableLocationButton;

  /**
   * The set by zip code.
   */
  public final TextView setByZipCode;

  /**
   * The set by zip code button.
   */
  public final MaterialButton setByZipCodeButton;

  public DialogSetLocationBinding(final ConstraintLayout rootView,
      final MaterialButton enableLocationButtonArg, final TextView setByZipCodeArg, final MaterialButton setByZipCodeButtonArg) {
    this.enableLocationButton = enableLocationButtonArg;
    this.setByZipCode = setByZipCodeArg;
    this.setByZipCodeButton = setByZipCodeButtonArg;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogSetLocationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the new view itself rather than the parent, so
    // bind always gets the dialog root. When attaching is wanted, the code does it by hand right
    // after.
    View root = inflater.inflate(R.layout.dialog_set_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in constructor order; the first missing one is named in the exception.
   */
  public static DialogSetLocationBinding bind(View root) {
    int[] ids = {R.id.enable_location_button, R.id.set_by_zip_code, R.id.set_by_zip_code_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Searches only beneath root. views[i] lines up with ids[i], which is why the constructor
      // call below reads views[0] to views[2] in the same order as the ids.
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    return new DialogSetLocationBinding((ConstraintLayout) root, (MaterialButton) views[0],
        (TextView) views[1], (MaterialButton) views[2]);
  }
}
