package com.welsavel.android.apps.weather_presentation.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDailyForecastBinding {
  public final ConstraintLayout rootView;

  public final ImageView dailyForecastIcon;

  public final TextView dailyForecastPrecipitation;

  public final TextView dailyForecastTemperatureMax;

  public final TextView dailyForecastTemperatureMin;

  public final TextView dailyForecastTitle;

  /**
   * The four TextView arguments are interchangeable to the compiler, so an order mistake, for
   * example max and min temperature, compiles and shows the wrong value.
   */
  public ItemDailyForecastBinding(ConstraintLayout rootView, ImageView dailyForecastIcon,
      TextView dailyForecastPrecipitation, TextView dailyForecastTemperatureMax,
      TextView dailyForecastTemperatureMin, TextView dailyForecastTitle) {
    this.rootView = rootView;
    this.dailyForecastIcon = dailyForecastIcon;
    this.dailyForecastPrecipitation = dailyForecastPrecipitation;
    this.dailyForecastTemperatureMax = dailyForecastTemperatureMax;
    this.dailyForecastTemperatureMin = dailyForecastTemperatureMin;
    this.dailyForecastTitle = dailyForecastTitle;
  }
}
