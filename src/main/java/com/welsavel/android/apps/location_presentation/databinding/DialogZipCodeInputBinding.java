package com.welsavel.android.apps.location_presentation.databinding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the zip-code input dialog's views; each field is final and assigned only in the
 * constructor.
 */
public final class DialogZipCodeInputBinding {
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

  /**
   * Views are stored without null checks, so a null argument leaves that field null for every
   * caller.
   */
  public DialogZipCodeInputBinding(final ConstraintLayout rootView,
      final TextView automaticDetectionLocationArg, final MaterialButton zipCodeFindLocationArg, final EditText zipCodeInputArg) {
    this.automaticDetectionLocation = automaticDetectionLocationArg;
    this.zipCodeFindLocation = zipCodeFindLocationArg;
    this.zipCodeInput = zipCodeInputArg;
  }
}
