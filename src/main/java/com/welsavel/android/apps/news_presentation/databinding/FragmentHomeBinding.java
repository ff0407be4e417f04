package com.welsavel.android.apps.news_presentation.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.welsavel.android.apps.common_android.databinding.NetworkConnectivityErrorBinding;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding {
  @NonNull
  public final CoordinatorLayout homeLayout;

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
}
