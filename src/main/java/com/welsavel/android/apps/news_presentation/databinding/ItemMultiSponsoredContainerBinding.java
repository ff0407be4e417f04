package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View references for a sponsored block with a header. The left and right overlays share the View
 * type, so their constructor positions must not be swapped.
 */
public final class ItemMultiSponsoredContainerBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout sponsoredContainer;

  @NonNull
  public final View vbLeftOverlayView;

  @NonNull
  public final View vbRightOverlayView;

  public ItemMultiSponsoredContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull LinearLayout sponsoredContainer,
      @NonNull View vbLeftOverlayView, @NonNull View vbRightOverlayView) {
    this.rootView = rootView;
    this.header = header;
    this.sponsoredContainer = sponsoredContainer;
    this.vbLeftOverlayView = vbLeftOverlayView;
    this.vbRightOverlayView = vbRightOverlayView;
  }
}
