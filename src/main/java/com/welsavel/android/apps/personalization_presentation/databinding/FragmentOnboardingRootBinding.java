/*
 * Holds the back and next buttons of the onboarding root screen; instances come only from the
 * constructor, which stores buttons the caller has already found, with no lookup of its own.
 */
package com.welsavel.android.apps.personalization_presentation.databinding;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingRootBinding {
  @NonNull
  public final MaterialButton onBoardingButtonBack;

  @NonNull
  public final MaterialButton onBoardingButtonNext;

  public FragmentOnboardingRootBinding(@NonNull MaterialButton onBoardingButtonBack,
      @NonNull MaterialButton onBoardingButtonNext) {
    this.onBoardingButtonBack = onBoardingButtonBack;
    this.onBoardingButtonNext = onBoardingButtonNext;
  }
}
