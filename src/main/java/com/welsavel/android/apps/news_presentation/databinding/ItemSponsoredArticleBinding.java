/*
 * Binds a sponsored article row made of an image, a title, a divider and a provider name, with the
 * row layout itself as the root. bind() finds the four views and casts the root. It then also
 * requires a barrier view that it does not keep, and throws naming the first absent id.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSponsoredArticleBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView adsArticleImage;

  @NonNull
  public final TextView adsArticleTitle;

  @NonNull
  public final View adsDivider;

  @NonNull
  public final TextView adsProviderName;

  @NonNull
  public final ConstraintLayout adsRow;

  public ItemSponsoredArticleBinding(@NonNull ShapeableImageView adsArticleImage,
      @NonNull TextView adsArticleTitle, @NonNull View adsDivider, @NonNull TextView adsProviderName,
      @NonNull ConstraintLayout adsRow) {
    this.adsArticleImage = adsArticleImage;
    this.adsArticleTitle = adsArticleTitle;
    this.adsDivider = adsDivider;
    this.adsProviderName = adsProviderName;
    this.adsRow = adsRow;
  }

  /**
   * The row is the root itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return adsRow;
  }

  @NonNull
  public static ItemSponsoredArticleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ads_article_image;
      // The explicit casts match the declared field types. A view of another type found under this
      // id fails with ClassCastException rather than returning null.
      ShapeableImageView adsArticleImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (adsArticleImage == null) {
        break missingId;
      }

      id = R.id.ads_article_title;
      TextView adsArticleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adsArticleTitle == null) {
        break missingId;
      }

      id = R.id.ads_divider;
      View adsDivider = ViewBindings.findChildViewById(rootView, id);
      if (adsDivider == null) {
        break missingId;
      }

      id = R.id.ads_provider_name;
      TextView adsProviderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adsProviderName == null) {
        break missingId;
      }

      // The cast happens before the barrier check, so a root of the wrong type throws
      // ClassCastException even when the barrier is also absent.
      ConstraintLayout adsRow = (ConstraintLayout) rootView;

      // The barrier is only required to be present; it is not kept in the binding.
      id = R.id.barrier;
      // Because id is set to R.id.barrier first, a layout without the barrier throws with the
      // barrier's name, even though all four stored views were found.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      return new ItemSponsoredArticleBinding(adsArticleImage, adsArticleTitle,
          adsDivider, adsProviderName, adsRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
