/*
 * Binds the weather fragment layout: a RecyclerView for the forecast and two overlay views typed
 * only as View. There is only bind and no inflate, so the caller supplies an already inflated
 * root, which must be a ConstraintLayout.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class FragmentWeatherBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView forecastHolder;

  public final View vbLeftOverlayView;

  public final View vbRightOverlayView;

  public FragmentWeatherBinding(ConstraintLayout rootView, RecyclerView forecastHolder,
      View vbLeftOverlayView, View vbRightOverlayView) {
    this.rootView = rootView;
    this.forecastHolder = forecastHolder;
    this.vbLeftOverlayView = vbLeftOverlayView;
    this.vbRightOverlayView = vbRightOverlayView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the views up in constructor order; the first missing one is named in the exception.
   */
  public static FragmentWeatherBinding bind(View root) {
    // Order matches the constructor: views[0] is cast to RecyclerView, and views[1] and views[2]
    // are passed uncast as the left and right overlays.
    int[] ids = {R.id.forecast_holder, R.id.vb_left_overlay_view, R.id.vb_right_overlay_view};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(root.getResources().getResourceName(ids[i])));
      }
    }
    // The overlays need no cast, so any view class with those IDs is accepted; only the root and
    // forecast_holder casts can fail.
    return new FragmentWeatherBinding((ConstraintLayout) root, (RecyclerView) views[0], views[1],
        views[2]);
  }
}
