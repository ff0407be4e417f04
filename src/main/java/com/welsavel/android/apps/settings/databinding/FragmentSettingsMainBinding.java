package com.welsavel.android.apps.settings.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentSettingsMainBinding {
  @NonNull
  public final TextView onBoardingSettingsItem;

  /**
   * The third TextView argument is the one exposed as onBoardingSettingsItem. Only the argument
   * order decides which view that is.
   */
  public FragmentSettingsMainBinding(@NonNull TextView accountSettingsItem,
      @NonNull TextView privacySettingsItem, @NonNull TextView onBoardingSettingsItem,
      @NonNull TextView aboutSettingsItem, @NonNull TextView helpSettingsItem,
      @NonNull SettingsToolbarBinding settingsAppBar, @NonNull TextView notificationsSettingsItem,
      @NonNull TextView versionSettingsItem) {
    this.onBoardingSettingsItem = onBoardingSettingsItem;
  }
}
