/*
 * Inflates the legal popup layout and binds its body text and dismiss view; bind fails at once if
 * either id is absent, so a mismatched layout is caught there and not later as a null view.
 */
package com.welsavel.android.apps.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

/**
 * ViewBinding for {@code popup_legal.xml} layout: the first-launch legal notice.
 */
public final class PopupLegalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The notice text; a tap opens the privacy policy.
   */
  @NonNull
  public final TextView body;

  /**
   * Closes the notice.
   */
  @NonNull
  public final View dismiss;

  private PopupLegalBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull View dismiss) {
    this.rootView = rootView;
    this.body = body;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, so the returned view is the popup root that bind
    // expects; attaching happens in a separate step.
    View root = inflater.inflate(R.layout.popup_legal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLegalBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants for the id and returns null when none of
    // them has it.
    TextView body = ViewBindings.findChildViewById(rootView, R.id.body);
    if (body == null) {
      // The message gives the resource name of the id that was not found, which points to the
      // layout that lacks it.
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.body));
    }
    View dismiss = ViewBindings.findChildViewById(rootView, R.id.dismiss);
    if (dismiss == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.dismiss));
    }
    // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
    // with a ClassCastException.
    return new PopupLegalBinding((LinearLayout) rootView, body, dismiss);
  }
}
