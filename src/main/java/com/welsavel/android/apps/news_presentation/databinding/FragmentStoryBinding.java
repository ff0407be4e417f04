/*
 * Holds the three views of the story screen and fills them from an inflated root through bind(): a
 * brief progress view, an overlay view and a WebView for the story content. The root is kept as a
 * plain View with no cast, so any root type is accepted. A lookup that returns null aborts binding
 * with an exception naming that id.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

import com.welsavel.android.apps.news_presentation.presentation.visual_brief.VisualBriefProgressView;

public final class FragmentStoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final VisualBriefProgressView briefProgressBar;

  @NonNull
  public final View clickableOverlayView;

  @NonNull
  public final WebView storyContent;

  public FragmentStoryBinding(@NonNull View rootView, @NonNull VisualBriefProgressView briefProgressBar,
      @NonNull View clickableOverlayView, @NonNull WebView storyContent) {
    this.rootView = rootView;
    this.briefProgressBar = briefProgressBar;
    this.clickableOverlayView = clickableOverlayView;
    this.storyContent = storyContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first one that comes back null ends the block with id still
    // holding that resource id, so the views after it are not searched.
    missingId: {
      id = R.id.brief_progress_bar;
      VisualBriefProgressView briefProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (briefProgressBar == null) {
        break missingId;
      }

      id = R.id.clickable_overlay_view;
      View clickableOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (clickableOverlayView == null) {
        break missingId;
      }

      id = R.id.story_content;
      WebView storyContent = ViewBindings.findChildViewById(rootView, id);
      if (storyContent == null) {
        break missingId;
      }

      return new FragmentStoryBinding(rootView, briefProgressBar, clickableOverlayView, storyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
