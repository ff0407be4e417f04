package com.welsavel.android.apps.weather_presentation.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentWeatherBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView forecastHolder;

  public final View vbLeftOverlayView;

  public final View vbRightOverlayView;

  /**
   * No null checks; both overlays are plain Views, so passing them in swapped order still compiles
   * and silently exchanges left and right.
   */
  public FragmentWeatherBinding(ConstraintLayout rootView, RecyclerView forecastHolder,
      View vbLeftOverlayView, View vbRightOverlayView) {
    this.rootView = rootView;
    this.forecastHolder = forecastHolder;
    this.vbLeftOverlayView = vbLeftOverlayView;
    this.vbRightOverlayView = vbRightOverlayView;
  }
}
