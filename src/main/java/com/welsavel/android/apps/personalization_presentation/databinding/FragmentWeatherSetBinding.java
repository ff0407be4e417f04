package com.welsavel.android.apps.personalization_presentation.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the current-weather views. Every stored field is declared non-null and is set once in the
 * constructor.
 */
public final class FragmentWeatherSetBinding {
  @NonNull
  public final TextView currentTemperature;

  @NonNull
  public final TextView currentTemperatureUnits;

  @NonNull
  public final TextView maxTemperature;

  @NonNull
  public final TextView minTemperature;

  @NonNull
  public final TextView rainChanceHumidity;

  @NonNull
  public final TextView weatherCity;

  @NonNull
  public final ImageView weatherSetImage;

  @NonNull
  public final TextView weatherSetTitle;

  @NonNull
  public final TextView weatherTextFeelsLike;

  /**
   * Most parameters are TextViews, so swapping two of them still compiles but shows values in the
   * wrong view. Callers must keep this exact order.
   */
  public FragmentWeatherSetBinding(@NonNull TextView currentTemperature,
      @NonNull TextView currentTemperatureUnits, @NonNull TextView maxTemperature,
      @NonNull TextView minTemperature, @NonNull TextView rainChanceHumidity,
      @NonNull TextView weatherCity, @NonNull TextView weatherSetDescription,
      @NonNull RecyclerView forecastList, @NonNull ImageView weatherSetImage,
      @NonNull TextView weatherSetTitle, @NonNull TextView weatherTextFeelsLike) {
    this.currentTemperature = currentTemperature;
    this.currentTemperatureUnits = currentTemperatureUnits;
    this.maxTemperature = maxTemperature;
    this.minTemperature = minTemperature;
    this.rainChanceHumidity = rainChanceHumidity;
    this.weatherCity = weatherCity;
    this.weatherSetImage = weatherSetImage;
    this.weatherSetTitle = weatherSetTitle;
    this.weatherTextFeelsLike = weatherTextFeelsLike;
  }
}
