/*
 * Holds typed references to an hourly forecast row: its ConstraintLayout root, an icon, and three
 * texts for precipitation, temperature and title. Only the constructor is present, so the caller
 * looks up the views and passes them in. The binding does no lookups or null checks, and getRoot
 * returns the root as given.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemHourlyForecastBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView hourlyForecastIcon;

  public final TextView hourlyForecastPrecipitation;

  public final TextView hourlyForecastTemperature;

  public final TextView hourlyForecastTitle;

  public ItemHourlyForecastBinding(ConstraintLayout rootView, ImageView hourlyForecastIcon,
      TextView hourlyForecastPrecipitation, TextView hourlyForecastTemperature,
      TextView hourlyForecastTitle) {
    this.rootView = rootView;
    this.hourlyForecastIcon = hourlyForecastIcon;
    this.hourlyForecastPrecipitation = hourlyForecastPrecipitation;
    this.hourlyForecastTemperature = hourlyForecastTemperature;
    this.hourlyForecastTitle = hourlyForecastTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
