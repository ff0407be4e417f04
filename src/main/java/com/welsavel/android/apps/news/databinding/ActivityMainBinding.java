/*
 * Gives typed access to the views of the activity_main layout: inflate builds the view tree with
 * no parent and wraps it, and getRoot returns the view to set as the activity's content. Both
 * fields hold the same FragmentContainerView because the layout's root is that container.
 */
package com.welsavel.android.apps.news.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.welsavel.android.apps.news.R;

import java.util.Objects;

/**
 * ViewBinding for {@code activity_main.xml} layout.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  public ActivityMainBinding(@NonNull final FragmentContainerView rootView,
      @NonNull final FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent and attachToRoot false, the layout root comes back unattached, and the caller
    // must attach it.
    final View root = inflater.inflate(R.layout.activity_main, null, false);
    Objects.requireNonNull(root, "rootView");

    // The layout root is the fragment container itself.
    final FragmentContainerView container = (FragmentContainerView) root;

    // The same instance fills both fields, so rootView and container are interchangeable.
    return new ActivityMainBinding(container, container);
  }
}
