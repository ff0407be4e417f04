/*
 * Binds the tab_forecast layout, whose only required child is the forecast RecyclerView. inflate
 * never attaches to parent and does the lookup itself; there is no separate bind method.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class TabForecastBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView forecast;

  public TabForecastBinding(ConstraintLayout rootView, RecyclerView forecast) {
    this.rootView = rootView;
    this.forecast = forecast;
  }

  public static TabForecastBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent only supplies layout params here; the returned root is never attached by this method,
    // so the caller adds it to a container.
    View root = inflater.inflate(R.layout.tab_forecast, parent, false);
    // findChildViewById returns null when no child has this ID, which is checked next.
    RecyclerView forecast = (RecyclerView) ViewBindings.findChildViewById(root, R.id.forecast);
    if (forecast == null) {
      String missingId = root.getResources().getResourceName(R.id.forecast);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout, so a different top element throws ClassCastException.
    return new TabForecastBinding((ConstraintLayout) root, forecast);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
