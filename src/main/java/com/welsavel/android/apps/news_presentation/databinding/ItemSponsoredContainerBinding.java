/*
 * Binds a single sponsored item under a ConstraintLayout root: an article image, a title, a
 * provider name, a header text and left and right overlay views. bind() requires all six ids in
 * that order and throws for the first absent one. There is no barrier check and no inflate(), so
 * the root passed to bind() must already be inflated.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references for one sponsored item with a header. It shares field names with
 * ItemSponsoredArticleBinding but has no divider.
 */
public final class ItemSponsoredContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up with the same R.id.ads_article_image constant as ItemSponsoredArticleBinding. An R
   * id is one app-wide constant, so the same id name yields the same number in every layout.
   */
  @NonNull
  public final ShapeableImageView adsArticleImage;

  @NonNull
  public final TextView adsArticleTitle;

  @NonNull
  public final TextView adsProviderName;

  @NonNull
  public final TextView header;

  @NonNull
  public final View vbLeftOverlayView;

  @NonNull
  public final View vbRightOverlayView;

  public ItemSponsoredContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView adsArticleImage, @NonNull TextView adsArticleTitle,
      @NonNull TextView adsProviderName, @NonNull TextView header, @NonNull View vbLeftOverlayView,
      @NonNull View vbRightOverlayView) {
    this.rootView = rootView;
    this.adsArticleImage = adsArticleImage;
    this.adsArticleTitle = adsArticleTitle;
    this.adsProviderName = adsProviderName;
    this.header = header;
    this.vbLeftOverlayView = vbLeftOverlayView;
    this.vbRightOverlayView = vbRightOverlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSponsoredContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search. If, say, header is missing, id is R.id.header when the
    // block breaks, and the two overlays are never searched.
    missingId: {
      id = R.id.ads_article_image;
      ShapeableImageView adsArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (adsArticleImage == null) {
        break missingId;
      }

      id = R.id.ads_article_title;
      TextView adsArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsArticleTitle == null) {
        break missingId;
      }

      id = R.id.ads_provider_name;
      TextView adsProviderName = ViewBindings.findChildViewById(rootView, id);
      if (adsProviderName == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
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

      // The arguments follow the constructor's order, which differs from the search order only in
      // that rootView comes first. The cast needs a ConstraintLayout root.
      return new ItemSponsoredContainerBinding((ConstraintLayout) rootView, adsArticleImage,
          adsArticleTitle, adsProviderName, header, vbLeftOverlayView, vbRightOverlayView);
    }
    // The message uses the resource name, not the number, so the log shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
