/*
 * Binds one forecast item: a LinearLayout root with a day label, an icon and a maximum temperature
 * text. bind resolves the three children in order. Through a labeled block, any missing child goes
 * to a single throw that names it. getRoot returns the root to satisfy ViewBinding.
 */
package com.welsavel.android.apps.personalization_presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class ItemForecastBinding implements ViewBinding {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every child is required; a missing one throws NullPointerException naming its id.
   */
  @NonNull
  public static ItemForecastBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it holds the missing id; if forecastIcon
    // is absent, id is R.id.forecastIcon and forecastTemperatureMax is never searched.
    int id;
    missingId: {
      id = R.id.forecastDay;
      TextView forecastDay = ViewBindings.findChildViewById(rootView, id);
      if (forecastDay == null) {
        break missingId;
      }
      id = R.id.forecastIcon;
      AppCompatImageView forecastIcon = ViewBindings.findChildViewById(rootView, id);
      if (forecastIcon == null) {
        break missingId;
      }
      id = R.id.forecastTemperatureMax;
      TextView forecastTemperatureMax = ViewBindings.findChildViewById(rootView, id);
      if (forecastTemperatureMax == null) {
        break missingId;
      }
      // The root itself is cast to LinearLayout, so a layout with another root class fails here
      // with ClassCastException.
      return new ItemForecastBinding((LinearLayout) rootView, forecastDay, forecastIcon,
          forecastTemperatureMax);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
