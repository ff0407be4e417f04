package com.welsavel.android.apps.location_presentation.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the set-location dialog's views; each field is final and assigned only in the constructor.
 */
public final class DialogSetLocationBinding {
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

  /**
   * Views are stored without null checks, so a null argument stays null in its field.
   */
  public DialogSetLocationBinding(final ConstraintLayout rootView,
      final MaterialButton enableLocationButtonArg, final TextView setByZipCodeArg, final MaterialButton setByZipCodeButtonArg) {
    this.enableLocationButton = enableLocationButtonArg;
    this.setByZipCode = setByZipCodeArg;
    this.setByZipCodeButton = setByZipCodeButtonArg;
  }
}
