/*
 * Binds one daily forecast row from item_daily_forecast, with an icon and four text views. inflate
 * creates the row without attaching it, optionally adds it to parent, and then calls bind. bind
 * finds all five children before constructing the binding.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class ItemDailyForecastBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView dailyForecastIcon;

  public final TextView dailyForecastPrecipitation;

  public final TextView dailyForecastTemperatureMax;

  public final TextView dailyForecastTemperatureMin;

  public final TextView dailyForecastTitle;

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

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemDailyForecastBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent's layout params to
    // the row while still returning the row itself, not the parent.
    View root = inflater.inflate(R.layout.item_daily_forecast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in constructor order; the first missing one is named in the exception.
   */
  public static ItemDailyForecastBinding bind(View root) {
    // Index order matches the constructor: the icon at 0 is cast to ImageView, precipitation, max
    // and min temperature are at 1 to 3, and the title comes last at 4.
    int[] ids = {R.id.daily_forecast_icon, R.id.daily_forecast_precipitation,
        R.id.daily_forecast_temperature_max, R.id.daily_forecast_temperature_min,
        R.id.daily_forecast_title};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      // The loop stops at the first missing ID: if daily_forecast_precipitation is absent, the
      // message names it and the IDs after it are never looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // The root cast requires the layout's top element to be a ConstraintLayout.
    return new ItemDailyForecastBinding((ConstraintLayout) root, (ImageView) views[0],
        (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4]);
  }
}
