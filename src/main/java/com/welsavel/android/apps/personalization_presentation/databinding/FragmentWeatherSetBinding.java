/*
 * Binds the twelve views of the weather setup screen to typed fields: temperature texts, city,
 * description, title, feels-like text, forecast list, image and a change-location view. bind looks
 * up each id from a fixed array and collects the views by position. It then casts each slot to the
 * type its constructor parameter expects. The id array, the views array and the constructor
 * argument list must stay in the same order, because slot i of the views array is passed to the
 * i-th parameter.
 */
package com.welsavel.android.apps.personalization_presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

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

  /**
   * Typed as plain View, so the layout may use any widget here; it is the only argument bind
   * passes without a cast.
   */
  @NonNull
  public final View weatherSetChangeLocation;

  @NonNull
  public final TextView weatherSetDescription;

  @NonNull
  public final RecyclerView weatherSetForecast;

  @NonNull
  public final ImageView weatherSetImage;

  @NonNull
  public final TextView weatherSetTitle;

  @NonNull
  public final TextView weatherTextFeelsLike;

  public FragmentWeatherSetBinding(@NonNull TextView currentTemperature,
      @NonNull TextView currentTemperatureUnits, @NonNull TextView maxTemperature,
      @NonNull TextView minTemperature, @NonNull TextView rainChanceHumidity,
      @NonNull TextView weatherCity, @NonNull View weatherSetChangeLocation,
      @NonNull TextView weatherSetDescription,
      @NonNull RecyclerView forecastList, @NonNull ImageView weatherSetImage,
      @NonNull TextView weatherSetTitle, @NonNull TextView weatherTextFeelsLike) {
    this.currentTemperature = currentTemperature;
    this.currentTemperatureUnits = currentTemperatureUnits;
    this.maxTemperature = maxTemperature;
    this.minTemperature = minTemperature;
    this.rainChanceHumidity = rainChanceHumidity;
    this.weatherCity = weatherCity;
    this.weatherSetChangeLocation = weatherSetChangeLocation;
    this.weatherSetDescription = weatherSetDescription;
    // The constructor parameter is named forecastList but is stored in weatherSetForecast,
    // matching the id R.id.weatherSetForecast that bind looks up.
    this.weatherSetForecast = forecastList;
    this.weatherSetImage = weatherSetImage;
    this.weatherSetTitle = weatherSetTitle;
    this.weatherTextFeelsLike = weatherTextFeelsLike;
  }

  /**
   * Every view is required; the first missing one throws NullPointerException naming its id.
   */
  @NonNull
  public static FragmentWeatherSetBinding bind(@NonNull View rootView) {
    // Position here fixes the slot each view lands in; R.id.weatherSetForecast is ninth, so it
    // becomes views[8] and is cast to RecyclerView below.
    int[] ids = {
        R.id.currentTemperature, R.id.currentTemperatureUnits, R.id.maxTemperature,
        R.id.minTemperature, R.id.rainChanceHumidity, R.id.weatherCity,
        R.id.weatherSetChangeLocation, R.id.weatherSetDescription, R.id.weatherSetForecast,
        R.id.weatherSetImage, R.id.weatherSetTitle, R.id.weatherTextFeelsLike
    };
    View[] views = new View[ids.length];
    // Stops at the first id with no match; later ids are not looked up, so the message names only
    // the earliest missing view.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Casts are checked only at run time: a view of the wrong class under a known id throws
    // ClassCastException here rather than the missing-view exception.
    return new FragmentWeatherSetBinding((TextView) views[0], (TextView) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
        views[6], (TextView) views[7], (RecyclerView) views[8], (ImageView) views[9],
        (TextView) views[10], (TextView) views[11]);
  }
}
