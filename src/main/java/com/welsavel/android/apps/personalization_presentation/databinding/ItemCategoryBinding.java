/*
 * Wraps the item_category layout: a ConstraintLayout root holding a container, a shapeable image,
 * a name text and a toggle button. inflate creates the layout, attaches it if asked, and delegates
 * to bind. bind looks up the four children in turn and builds the binding. getRoot exposes the
 * root to satisfy ViewBinding.
 */
package com.welsavel.android.apps.personalization_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavel.android.apps.news.R;

public final class ItemCategoryBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned by getRoot.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the item itself, while parent
    // still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required; a missing one throws NullPointerException naming its id.
   */
  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break out of the labeled block it holds the id of the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the shared throw below; only a run with all
    // four children found reaches the return.
    missingId: {
      id = R.id.categoryContainer;
      ConstraintLayout categoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoryContainer == null) {
        break missingId;
      }
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout, so a root of another class throws ClassCastException
      // instead of the missing-view exception.
      return new ItemCategoryBinding((ConstraintLayout) rootView, categoryContainer, image, name,
          toggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
