/*
 * Holds the summary tab's ConstraintLayout root and seven TextViews for weather summary values
 * such as air quality, pressure and wind. The constructor stores whatever it is given without
 * checks, so locating the views is left to the caller.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TabSummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView summaryAirQuality;

  public final TextView summaryAirQualityIndex;

  public final TextView summaryPrecipitation;

  public final TextView summaryPressure;

  public final TextView summaryUvIndex;

  public final TextView summaryVisibility;

  public final TextView summaryWind;

  /**
   * Arguments are positional and all are TextView except the root, so swapping two in a call still
   * compiles but shows values under the wrong labels.
   */
  public TabSummaryBinding(ConstraintLayout rootView, TextView summaryAirQuality,
      TextView summaryAirQualityIndex, TextView summaryPrecipitation, TextView summaryPressure,
      TextView summaryUvIndex, TextView summaryVisibility, TextView summaryWind) {
    this.rootView = rootView;
    this.summaryAirQuality = summaryAirQuality;
    this.summaryAirQualityIndex = summaryAirQualityIndex;
    this.summaryPrecipitation = summaryPrecipitation;
    this.summaryPressure = summaryPressure;
    this.summaryUvIndex = summaryUvIndex;
    this.summaryVisibility = summaryVisibility;
    this.summaryWind = summaryWind;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
