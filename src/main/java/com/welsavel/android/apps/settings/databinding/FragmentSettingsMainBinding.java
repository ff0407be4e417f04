/*
 * Binds the main settings screen: seven text items and an included toolbar. bind looks up all
 * eight ids in array order and stops at the first absent view. It then maps each slot to a
 * constructor parameter, binding the toolbar slot through SettingsToolbarBinding.
 */
package com.welsavel.android.apps.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.welsavel.android.apps.news.R;

public final class FragmentSettingsMainBinding {
  @NonNull
  public final TextView contactInfoSettingsItem;

  @NonNull
  public final TextView notificationsSettingsItem;

  @NonNull
  public final TextView onBoardingSettingsItem;

  @NonNull
  public final TextView optOutAdvertisingItem;

  @NonNull
  public final TextView policySettingsItem;

  @NonNull
  public final SettingsToolbarBinding settingsAppBar;

  @NonNull
  public final TextView termsSettingsItem;

  @NonNull
  public final TextView versionSettingsItem;

  public FragmentSettingsMainBinding(@NonNull TextView contactInfoSettingsItem,
      @NonNull TextView notificationsSettingsItem, @NonNull TextView onBoardingSettingsItem,
      @NonNull TextView optOutAdvertisingItem, @NonNull TextView policySettingsItem,
      @NonNull SettingsToolbarBinding settingsAppBar, @NonNull TextView termsSettingsItem,
      @NonNull TextView versionSettingsItem) {
    this.contactInfoSettingsItem = contactInfoSettingsItem;
    this.notificationsSettingsItem = notificationsSettingsItem;
    this.onBoardingSettingsItem = onBoardingSettingsItem;
    this.optOutAdvertisingItem = optOutAdvertisingItem;
    this.policySettingsItem = policySettingsItem;
    this.settingsAppBar = settingsAppBar;
    this.termsSettingsItem = termsSettingsItem;
    this.versionSettingsItem = versionSettingsItem;
  }

  /**
   * Every item and the included toolbar are required; the first missing one throws
   * NullPointerException naming its id.
   */
  @NonNull
  public static FragmentSettingsMainBinding bind(@NonNull View rootView) {
    // Array order must mirror the constructor: settingsAppBar is sixth, so views[5] goes to
    // SettingsToolbarBinding.bind, while every other slot is cast to TextView.
    int[] ids = {
        R.id.contactInfoSettingsItem, R.id.notificationsSettingsItem, R.id.onBoardingSettingsItem,
        R.id.optOutAdvertisingItem, R.id.policySettingsItem, R.id.settingsAppBar,
        R.id.termsSettingsItem, R.id.versionSettingsItem
    };
    View[] views = new View[ids.length];
    // The loop checks only that each view exists; the toolbar's own back button is checked later,
    // by the nested bind after the loop.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // A back button missing from the toolbar throws from the nested bind with that button's id,
    // and a view of the wrong class throws ClassCastException rather than the missing-view
    // message.
    return new FragmentSettingsMainBinding((TextView) views[0], (TextView) views[1],
        (TextView) views[2], (TextView) views[3], (TextView) views[4],
        SettingsToolbarBinding.bind(views[5]), (TextView) views[6], (TextView) views[7]);
  }
}
