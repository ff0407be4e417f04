/*
 * Binds the current_conditions layout to typed fields for its ten child views, mostly text labels
 * plus an icon and a city container. inflate creates the view tree and hands it to bind. bind
 * resolves every view by ID before the constructor runs, so a layout missing any of them yields an
 * exception rather than a half-filled binding. The root must be a ConstraintLayout, since bind
 * casts it.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class CurrentConditionsBinding implements ViewBinding {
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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CurrentConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the call returns the new root itself rather than
    // parent, while parent's layout params still apply; attaching is done by hand just below. With
    // attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.current_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Looks the views up in constructor order; the first missing one is named in the exception.
   */
  public static CurrentConditionsBinding bind(View root) {
    // Order here must match the constructor's parameter order, since views[i] is cast by position
    // below; for example, views[6] must be the weather_icon ImageView and views[1] the FrameLayout
    // container.
    int[] ids = {R.id.weather_city, R.id.weather_city_container,
        R.id.weather_conditions_chance_of_rain, R.id.weather_conditions_description,
        R.id.weather_conditions_feels, R.id.weather_conditions_humidity, R.id.weather_icon,
        R.id.weather_temperature_current, R.id.weather_temperature_max,
        R.id.weather_temperature_min};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the numeric ID into its resource name, so the message says which
        // layout entry is absent.
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // A cast throws ClassCastException if the layout uses a different view class for an ID, for
    // example a non-FrameLayout under weather_city_container.
    return new CurrentConditionsBinding((ConstraintLayout) root, (TextView) views[0],
        (FrameLayout) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
        (TextView) views[5], (ImageView) views[6], (TextView) views[7], (TextView) views[8],
        (TextView) views[9]);
  }
}
