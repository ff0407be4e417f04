/*
 * Exposes the views of the home screen layout as typed fields, filled from an already inflated
 * root. bind() looks up four children in this order: the connectivity-error include, the
 * swipe-refresh container, the tab strip and the pager. It binds the include into its own
 * NetworkConnectivityErrorBinding and stops at the first id it cannot find. The coordinator layout
 * serves as the root, so no separate root field is kept.
 */
package com.welsavel.android.apps.news_presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding;
import com.welsavel.android.apps.news.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout homeLayout;

  /**
   * Binding of the included error layout, so its inner views are reached through this object
   * rather than as direct fields of this class.
   */
  @NonNull
  public final NetworkConnectivityErrorBinding networkConnectivityErrorLayout;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 viewpager;

  public FragmentHomeBinding(@NonNull CoordinatorLayout homeLayout,
      @NonNull NetworkConnectivityErrorBinding networkConnectivityErrorLayout,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TabLayout tablayout,
      @NonNull ViewPager2 viewpager) {
    this.homeLayout = homeLayout;
    this.networkConnectivityErrorLayout = networkConnectivityErrorLayout;
    this.swiperefresh = swiperefresh;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  /**
   * The home layout is the root itself.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return homeLayout;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup returns null and breaks out of
    // this block, id still names the view that was not found. For example, a layout lacking the
    // tab strip leaves id at R.id.tablayout, the exception names it, and the pager is never
    // searched for.
    missingId: {
      id = R.id.network_connectivity_error_layout;
      View networkConnectivityErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectivityErrorLayout == null) {
        break missingId;
      }
      NetworkConnectivityErrorBinding networkConnectivityErrorLayoutBinding =
          NetworkConnectivityErrorBinding.bind(networkConnectivityErrorLayout);

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new FragmentHomeBinding((CoordinatorLayout) rootView,
          networkConnectivityErrorLayoutBinding, swiperefresh, tablayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
