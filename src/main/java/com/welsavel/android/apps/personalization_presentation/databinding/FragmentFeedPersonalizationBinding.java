/*
 * Holds the category RecyclerView of the feed personalization screen, found by id under a given
 * root view.
 */
package com.welsavel.android.apps.personalization_presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class FragmentFeedPersonalizationBinding {
  @NonNull
  public final RecyclerView categoriesList;

  public FragmentFeedPersonalizationBinding(@NonNull RecyclerView categoriesList) {
    this.categoriesList = categoriesList;
  }

  /**
   * Throws NullPointerException naming the id when the list is missing from the view.
   */
  @NonNull
  public static FragmentFeedPersonalizationBinding bind(@NonNull View rootView) {
    int id = R.id.categoriesList;
    // findChildViewById searches the descendants of rootView and returns null, not an exception,
    // when no view has this id.
    RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
    if (categoriesList == null) {
      // The resource name is read only to build the message, so the error identifies the missing
      // view by name instead of by a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentFeedPersonalizationBinding(categoriesList);
  }
}
