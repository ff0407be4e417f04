package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * View references for one visual brief story page. Two fields are ShapeableImageView and four are
 * TextView, so swapped arguments of the same type would still compile.
 */
public final class FragmentVisualBriefStoryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final ShapeableImageView storyBlurredBackground;

  @NonNull
  public final TextView storyDescription;

  @NonNull
  public final ShapeableImageView storyImage;

  @NonNull
  public final TextView storyTitle;

  @NonNull
  public final View vbLeftOverlayView;

  @NonNull
  public final View vbRightOverlayView;

  @NonNull
  public final TextView weatherCity;

  @NonNull
  public final FrameLayout weatherCityContainer;

  /**
   * Keep the parameter order exact. Both overlay views are plain View, so reversing the left and
   * right arguments compiles and silently swaps them.
   */
  public FragmentVisualBriefStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView providerLogo, @NonNull TextView providerName,
      @NonNull ShapeableImageView storyBlurredBackground, @NonNull TextView storyDescription,
      @NonNull ShapeableImageView storyImage, @NonNull TextView storyTitle,
      @NonNull View vbLeftOverlayView, @NonNull View vbRightOverlayView,
      @NonNull TextView weatherCity, @NonNull FrameLayout weatherCityContainer) {
    this.rootView = rootView;
    this.providerLogo = providerLogo;
    this.providerName = providerName;
    this.storyBlurredBackground = storyBlurredBackground;
    this.storyDescription = storyDescription;
    this.storyImage = storyImage;
    this.storyTitle = storyTitle;
    this.vbLeftOverlayView = vbLeftOverlayView;
    this.vbRightOverlayView = vbRightOverlayView;
    this.weatherCity = weatherCity;
    this.weatherCityContainer = weatherCityContainer;
  }
}
