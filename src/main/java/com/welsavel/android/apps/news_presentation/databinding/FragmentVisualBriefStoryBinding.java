/*
 * Binds the story page of the visual brief. Its fields are a provider logo and name, a blurred
 * background and a main image, a title and a description, left and right overlay views, and a city
 * label with its container. bind() walks the ten ids in a fixed order and either returns a binding
 * with every field set or throws for the first absent id. No inflate() is offered here, so the
 * root passed to bind() must already be inflated.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentVisualBriefStoryBinding implements ViewBinding {
  /**
   * rootView is public here, unlike in FragmentStoryBinding where it is private; getRoot returns
   * this same object.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisualBriefStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups sets id first. If story_title is absent, the five lookups before it
    // succeed and id stays R.id.story_title, so the exception names it. The four overlay and
    // weather views after it are never searched.
    missingId: {
      id = R.id.provider_logo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.provider_name;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.story_blurred_background;
      ShapeableImageView storyBlurredBackground = ViewBindings.findChildViewById(rootView, id);
      if (storyBlurredBackground == null) {
        break missingId;
      }

      id = R.id.story_description;
      TextView storyDescription = ViewBindings.findChildViewById(rootView, id);
      if (storyDescription == null) {
        break missingId;
      }

      id = R.id.story_image;
      ShapeableImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.story_title;
      TextView storyTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyTitle == null) {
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

      id = R.id.weather_city;
      TextView weatherCity = ViewBindings.findChildViewById(rootView, id);
      if (weatherCity == null) {
        break missingId;
      }

      id = R.id.weather_city_container;
      FrameLayout weatherCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (weatherCityContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new FragmentVisualBriefStoryBinding((ConstraintLayout) rootView, providerLogo,
          providerName, storyBlurredBackground, storyDescription, storyImage, storyTitle,
          vbLeftOverlayView, vbRightOverlayView, weatherCity, weatherCityContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message shows which layout entry is absent instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
