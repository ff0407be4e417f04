/*
 * Gives typed access to the visual brief container layout: a blur view, a brief progress view, a
 * pager for items, a loading progress bar and an overlay view, all under a ConstraintLayout root.
 * inflate() creates the layout and hands it to bind(). bind() looks up each child by id and throws
 * if any is absent, so both paths end in either a complete binding or an exception.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

import com.welsavel.android.apps.news_presentation.presentation.visual_brief.VisualBriefProgressView;
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview.BlurView;

public final class FragmentVisualBriefContainerBinding implements ViewBinding {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualBriefContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params from it
    // without adding the view. Attaching is then done by hand, only when asked, so attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_visual_brief_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any root passed to bind()
    // directly, so a layout that lacks one of the five ids fails here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentVisualBriefContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it holds the first id that could not be
    // found. The code after the block turns that id into a resource name with getResourceName for
    // the message.
    missingId: {
      id = R.id.blur_iv;
      BlurView blurIv = ViewBindings.findChildViewById(rootView, id);
      if (blurIv == null) {
        break missingId;
      }

      id = R.id.brief_progress_bar;
      VisualBriefProgressView briefProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (briefProgressBar == null) {
        break missingId;
      }

      id = R.id.items_container;
      ViewPager2 itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.vb_none_click_overlay_view;
      View vbNoneClickOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (vbNoneClickOverlayView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even after
      // all five views were found.
      return new FragmentVisualBriefContainerBinding((ConstraintLayout) rootView, blurIv,
          briefProgressBar, itemsContainer, loadingProgressBar, vbNoneClickOverlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
