/*
 * Binds the settings toolbar, whose only exposed child is a back button; the info page and main
 * settings bindings both bind it as a nested part.
 */
package com.welsavel.android.apps.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class SettingsToolbarBinding {
  @NonNull
  public final ImageView backButton;

  public SettingsToolbarBinding(@NonNull ImageView backButton) {
    this.backButton = backButton;
  }

  @NonNull
  public static SettingsToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backButton;
      // The cast runs before the null check: a null result passes the cast, but a view of another
      // class throws ClassCastException.
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The root of this layout must be a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;
      return new SettingsToolbarBinding(backButton);
    }
    // Reached only through the break, when id still holds R.id.backButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
