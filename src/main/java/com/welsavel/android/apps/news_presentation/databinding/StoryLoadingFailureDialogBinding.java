package com.welsavel.android.apps.news_presentation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class StoryLoadingFailureDialogBinding {
  @NonNull
  public final MaterialButton dismissButton;

  /**
   * rootView is accepted but not stored; only the dismiss button stays reachable.
   */
  public StoryLoadingFailureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dismissButton) {
    this.dismissButton = dismissButton;
  }
}
