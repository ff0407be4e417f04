/*
 * Keeps a set of extra key strings in shared preferences under a single entry, with read, add and
 * clear operations.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.widget_domain.storage.ExtraKeysStorage
import timber.log.Timber

class ExtraKeysStorageImpl(private val preferences: SharedPreferences) :
  ExtraKeysStorage {

  companion object {
    private const val KEY_EXTRA_KEYS = "key_extras"
  }

  override fun clearExtraKeys() {
    preferences.edit { remove(KEY_EXTRA_KEYS) }
    Timber.tag("Widget").d("extra keys storage cleared")
  }

  override fun getExtraKeys(): Set<String> {
    return preferences.getStringSet(KEY_EXTRA_KEYS, emptySet()) ?: emptySet()
  }

  override fun addExtraKey(key: String) {
    // The keys are copied into a new set because the set returned by getStringSet must not be
    // modified. Adding a key that is already present leaves the set unchanged.
    val keys = mutableSetOf<String>()
    keys.addAll(getExtraKeys())
    keys.add(key)
    val editor = preferences.edit()
    editor.putStringSet(KEY_EXTRA_KEYS, keys)
    editor.commit()
  }
}
