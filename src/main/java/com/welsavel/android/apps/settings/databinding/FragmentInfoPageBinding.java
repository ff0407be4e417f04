/*
 * Binds the info page: a LinearLayout root containing an included settings toolbar and a WebView.
 * bind finds the toolbar's view and binds it through SettingsToolbarBinding, then finds the
 * WebView. Any missing view leads to one exception naming its id.
 */
package com.welsavel.android.apps.settings.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class FragmentInfoPageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingsToolbarBinding settingsAppBar;

  @NonNull
  public final WebView webView;

  public FragmentInfoPageBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsToolbarBinding settingsAppBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.settingsAppBar = settingsAppBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentInfoPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View settingsAppBar;
      id = R.id.settingsAppBar;
      settingsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppBar == null) {
        break missingId;
      }
      // The nested bind runs before the WebView lookup, so a toolbar missing its back button
      // throws from SettingsToolbarBinding even when the WebView is also absent.
      SettingsToolbarBinding binding_settingsAppBar = SettingsToolbarBinding.bind(settingsAppBar);

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; a root of another class throws ClassCastException here.
      return new FragmentInfoPageBinding((LinearLayout) rootView, binding_settingsAppBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
