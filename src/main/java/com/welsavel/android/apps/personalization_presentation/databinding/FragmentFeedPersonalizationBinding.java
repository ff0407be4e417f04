package com.welsavel.android.apps.personalization_presentation.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds only the categories list. The caller must supply a non-null RecyclerView.
 */
public final class FragmentFeedPersonalizationBinding {
  @NonNull
  public final RecyclerView categoriesList;

  public FragmentFeedPersonalizationBinding(@NonNull RecyclerView categoriesList) {
    this.categoriesList = categoriesList;
  }
}
