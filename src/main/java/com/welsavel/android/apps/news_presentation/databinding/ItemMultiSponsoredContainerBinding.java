/*
 * Binds a sponsored block made of a header text, a LinearLayout container and left and right
 * overlay views, all under a ConstraintLayout root. bind() requires each of the four ids and
 * throws for the first one missing.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class ItemMultiSponsoredContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * Only the container itself is bound. Any views placed inside it at run time are not fields of
   * this binding and must be reached through the LinearLayout.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiSponsoredContainerBinding bind(@NonNull View rootView) {
    int id;
    // The order is header, container, left overlay, right overlay. On a null result id keeps that
    // step's id, so a layout lacking both overlays reports only vb_left_overlay_view.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sponsored_container;
      LinearLayout sponsoredContainer = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredContainer == null) {
        break missingId;
      }

      id = R.id.vb_left_overlay_view;
      View vbLeftOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (vbLeftOverlayView == null) {
        break missingId;
      }

      id = R.id.vb_right_overlay_view;
      View vbRightOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (vbRightOverlayView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemMultiSponsoredContainerBinding((ConstraintLayout) rootView, header,
          sponsoredContainer, vbLeftOverlayView, vbRightOverlayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
