package com.welsavel.android.apps.weather_presentation.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the current-conditions layout; fields are set once and never reassigned.
 */
public final class CurrentConditionsBinding {
  public final ConstraintLayout rootView;

  public final TextView weatherCity;

  public final FrameLayout weatherCityContainer;

  public final TextView weatherConditionsChanceOfRain;

  public final TextView weatherConditionsDescription;

  public final TextView weatherConditionsFeels;

  public final TextView weatherConditionsHumidity;

  public final ImageView weatherIcon;

  public final TextView weatherTemperatureCurrent;

  public final TextView weatherTemperatureMax;

  public final TextView weatherTemperatureMin;

  /**
   * Nothing is null-checked here. Eight of the arguments are TextViews in a row, so swapping two,
   * for example weatherTemperatureMax and weatherTemperatureMin, still compiles and silently shows
   * values in the wrong places.
   */
  public CurrentConditionsBinding(ConstraintLayout rootView, TextView weatherCity,
      FrameLayout weatherCityContainer, TextView weatherConditionsChanceOfRain,
      TextView weatherConditionsDescription, TextView weatherConditionsFeels,
      TextView weatherConditionsHumidity, ImageView weatherIcon,
      TextView weatherTemperatureCurrent, TextView weatherTemperatureMax,
      TextView weatherTemperatureMin) {
    this.rootView = rootView;
    this.weatherCity = weatherCity;
    this.weatherCityContainer = weatherCityContainer;
    this.weatherConditionsChanceOfRain = weatherConditionsChanceOfRain;
    this.weatherConditionsDescription = weatherConditionsDescription;
    this.weatherConditionsFeels = weatherConditionsFeels;
    this.weatherConditionsHumidity = weatherConditionsHumidity;
    this.weatherIcon = weatherIcon;
    this.weatherTemperatureCurrent = weatherTemperatureCurrent;
    this.weatherTemperatureMax = weatherTemperatureMax;
    this.weatherTemperatureMin = weatherTemperatureMin;
  }
}
