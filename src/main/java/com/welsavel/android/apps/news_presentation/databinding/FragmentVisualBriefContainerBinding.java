package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.welsavel.android.apps.news_presentation.presentation.visual_brief.VisualBriefProgressView;
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview.BlurView;

/**
 * View references for the visual brief container. Unlike FragmentStoryBinding, it also keeps
 * rootView, so callers can reach the layout root directly.
 */
public final class FragmentVisualBriefContainerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurView blurIv;

  @NonNull
  public final VisualBriefProgressView briefProgressBar;

  @NonNull
  public final ViewPager2 itemsContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final View vbNoneClickOverlayView;

  /**
   * Stores each view as given. Only vbNoneClickOverlayView is a plain View, so no same-typed pair
   * can be swapped by mistake.
   */
  public FragmentVisualBriefContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurIv, @NonNull VisualBriefProgressView briefProgressBar,
      @NonNull ViewPager2 itemsContainer, @NonNull ProgressBar loadingProgressBar,
      @NonNull View vbNoneClickOverlayView) {
    this.rootView = rootView;
    this.blurIv = blurIv;
    this.briefProgressBar = briefProgressBar;
    this.itemsContainer = itemsContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.vbNoneClickOverlayView = vbNoneClickOverlayView;
  }
}
