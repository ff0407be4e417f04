package com.welsavel.android.apps.personalization_presentation.databinding;

import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views for one category row. rootView and categoryContainer are both ConstraintLayouts, so
 * passing them in swapped order compiles without any warning.
 */
public final class ItemCategoryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryContainer;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ToggleButton toggleButton;

  public ItemCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryContainer, @NonNull ShapeableImageView image,
      @NonNull TextView name, @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.image = image;
    this.name = name;
    this.toggleButton = toggleButton;
  }
}
