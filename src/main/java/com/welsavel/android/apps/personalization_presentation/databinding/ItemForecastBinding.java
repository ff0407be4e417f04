package com.welsavel.android.apps.personalization_presentation.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Views for one forecast row. Day and max temperature are both TextViews, so only the argument
 * order decides which one shows which value.
 */
public final class ItemForecastBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView forecastDay;

  @NonNull
  public final AppCompatImageView forecastIcon;

  @NonNull
  public final TextView forecastTemperatureMax;

  public ItemForecastBinding(@NonNull LinearLayout rootView, @NonNull TextView forecastDay,
      @NonNull AppCompatImageView forecastIcon, @NonNull TextView forecastTemperatureMax) {
    this.rootView = rootView;
    this.forecastDay = forecastDay;
    this.forecastIcon = forecastIcon;
    this.forecastTemperatureMax = forecastTemperatureMax;
  }
}
