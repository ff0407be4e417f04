/*
 * Stores the apps and installed-apps rotation intervals in shared preferences and supplies a
 * default for each when it is unset.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.widget_domain.storage.IntervalStorage

class IntervalStorageImpl(private val preferences: SharedPreferences) :
  IntervalStorage {

  companion object {
    private const val KEY_APPS_ROTATION_INTERVAL = "key_apps_rotation_interval"
    private const val KEY_INSTALLED_APPS_ROTATION_INTERVAL = "key_installed_apps_rotation_interval"
  }

  override fun saveAppsRotationInterval(interval: Long) {
    preferences.edit {
      putLong(KEY_APPS_ROTATION_INTERVAL, interval)
    }
  }

  override fun getAppsRotationInterval(): Long {
    // The default is 60 * 60 * 1000 = 3,600,000, which is one hour when read as milliseconds.
    return preferences.getLong(KEY_APPS_ROTATION_INTERVAL, 60 * 60 * 1000L)
  }

  override fun saveInstalledAppsRotationInterval(interval: Long) {
    preferences.edit {
      putLong(KEY_INSTALLED_APPS_ROTATION_INTERVAL, interval)
    }
  }

  override fun getInstalledAppsRotationInterval(): Long {
    // The default is 60 * 4 * 1000 = 240,000, which is four minutes when read as milliseconds.
    return preferences.getLong(KEY_INSTALLED_APPS_ROTATION_INTERVAL, 60 * 4 * 1000L)
  }

}
