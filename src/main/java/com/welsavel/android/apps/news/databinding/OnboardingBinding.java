/*
 * Inflates the onboarding layout and wraps its FrameLayout root; bind looks up no child views and
 * only casts the view it is given.
 */
package com.welsavel.android.apps.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welsavel.android.apps.news.R;

/**
 * ViewBinding for {@code onboarding.xml} layout: the clickable hint overlay AppActivity shows.
 */
public final class OnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OnboardingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's XML layout params are not applied until the caller adds the
    // view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with attachToRoot false and adds the view itself, so bind receives the
    // layout root and not the parent, which inflate would return when attaching.
    View root = inflater.inflate(R.layout.onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingBinding bind(@NonNull View rootView) {
    // The layout root is the whole overlay; a ClassCastException means the layout changed.
    return new OnboardingBinding((FrameLayout) rootView);
  }
}
