package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.welsavel.android.apps.news_presentation.presentation.visual_brief.VisualBriefProgressView;

/**
 * Typed view references for a story screen: a progress bar, a separate overlay view, and the
 * WebView that shows the content.
 */
public final class FragmentStoryBinding {
  @NonNull
  public final VisualBriefProgressView briefProgressBar;

  @NonNull
  public final View clickableOverlayView;

  @NonNull
  public final WebView storyContent;

  public FragmentStoryBinding(@NonNull VisualBriefProgressView briefProgressBar,
      @NonNull View clickableOverlayView, @NonNull WebView storyContent) {
    this.briefProgressBar = briefProgressBar;
    this.clickableOverlayView = clickableOverlayView;
    this.storyContent = storyContent;
  }
}
