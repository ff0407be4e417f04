/*
 * Stores timestamps in shared preferences: the last apps and content fetch times, a fire time for
 * each heartbeat position, and the moment fetching was enabled. The enable time marks a
 * three-second window that starts when fetching is enabled. Any unset value reads as 0.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.widget_domain.storage.FetchTimeStorage
import timber.log.Timber

class FetchTimeStorageImpl(private val preferences: SharedPreferences) :
  FetchTimeStorage {

  companion object {
    private const val KEY_FETCH_APPS = "key_fetch_apps_time"
    private const val KEY_FETCH_CONTENT = "key_fetch_content_time"
    private const val KEY_FETCH_ENABLE = "key_fetch_enabled"
    private const val KEY_HEARTBEAT_EVENT_FIRE_TIME = "key_heartbeat_fire_time_"
  }

  override fun getFetchAppsTime(): Long {
    return preferences.getLong(KEY_FETCH_APPS, 0)
  }

  override fun saveFetchAppsTime(time: Long) {
    Timber.tag("Widget").d("saveFetchAppsTime $time")
    preferences.edit { putLong(KEY_FETCH_APPS, time) }
  }

  override fun getFetchContentTime(): Long {
    return preferences.getLong(KEY_FETCH_CONTENT, 0)
  }

  override fun saveFetchContentTime(time: Long) {
    Timber.tag("Widget").d("saveFetchContentTime $time")
    preferences.edit { putLong(KEY_FETCH_CONTENT, time) }
  }

  override fun getHeartbeatEventFireTime(pos: Int): Long {
    // Each position has its own entry; pos 2 uses the key prefix followed by 2.
    val key = KEY_HEARTBEAT_EVENT_FIRE_TIME + pos
    return preferences.getLong(key, 0)
  }

  override fun saveHeartbeatEventFireTime(pos: Int, time: Long) {
    val key = KEY_HEARTBEAT_EVENT_FIRE_TIME + pos
    preferences.edit { putLong(key, time) }
  }

  override fun isStorageEmpty(): Boolean {
    // True only when neither fetch time has been saved or both are 0; heartbeat and enable times
    // are not considered.
    return preferences.getLong(KEY_FETCH_APPS, 0) == 0L && preferences.getLong(
      KEY_FETCH_CONTENT,
      0
    ) == 0L
  }


  override fun saveOnEnableFetchTime(time: Long) {
    // The write is committed synchronously, so a check made right after enabling sees the new
    // time.
    preferences.edit(commit = true) { putLong(KEY_FETCH_ENABLE, time) }
  }

  override fun getIsOnEnabledFetching(): Boolean {
    val fetchEnabledTime = preferences.getLong(KEY_FETCH_ENABLE, 0);
    // The saved time is compared against System.currentTimeMillis, so it is in milliseconds. Saved
    // at 10,000 and checked at 12,500 gives 2,500, which is under 3,000, so the result is true; a
    // saved value of 0 is always false.
    val enabledTimeWithinThreeSeconds =
      fetchEnabledTime > 0 && (System.currentTimeMillis() - fetchEnabledTime) < 3000L
    return enabledTimeWithinThreeSeconds
  }
}
