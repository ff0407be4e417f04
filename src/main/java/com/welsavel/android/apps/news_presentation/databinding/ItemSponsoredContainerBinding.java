package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references for one sponsored item with a header. It shares field names with
 * ItemSponsoredArticleBinding but has no divider and no bind() method.
 */
public final class ItemSponsoredContainerBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
}
