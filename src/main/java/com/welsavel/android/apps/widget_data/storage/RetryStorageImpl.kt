/*
 * Keeps a retry counter in shared preferences that reads as 0 when unset or after a reset.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.widget_domain.storage.RetryStorage

class RetryStorageImpl(private val preferences: SharedPreferences) :
  RetryStorage {

  companion object {
    private const val KEY_RETRY_COUNT = "key_retry_count"
  }

  override fun getAndIncrementRetryCount(): Int {
    // Returns the value from before the increment: a stored 2 returns 2 and leaves 3. The read and
    // the write are separate steps, and the write is committed synchronously.
    val count = preferences.getInt(KEY_RETRY_COUNT, 0)
    preferences.edit(commit = true) { putInt(KEY_RETRY_COUNT, count + 1) }
    return count
  }

  override fun getRetryCount(): Int = preferences.getInt(KEY_RETRY_COUNT, 0)

  override fun saveRetryCount(count: Int) {
    preferences.edit(commit = true) { putInt(KEY_RETRY_COUNT, count) }
  }

  override fun resetRetryCount() {
    preferences.edit { remove(KEY_RETRY_COUNT) }
  }
}
