/*
 * Holds a radar item's ConstraintLayout root, a pause button image and a ShapeableImageView for
 * the radar picture. All three are supplied by the caller through the constructor, with no lookup
 * or null check.
 */
package com.welsavel.android.apps.weather_presentation.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRadarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView pauseButton;

  public final ShapeableImageView radar;

  public ItemRadarBinding(ConstraintLayout rootView, ImageView pauseButton,
      ShapeableImageView radar) {
    this.rootView = rootView;
    this.pauseButton = pauseButton;
    this.radar = radar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
