/*
 * Keeps a start and an end rotation index in SharedPreferences under two fixed keys, so the
 * current window over the stored apps survives restarts. resetIndexes writes both values, and
 * saveStartIndex and saveEndIndex each move one of them. When no end index has been written yet,
 * getEndIndex falls back to the app count from the injected WidgetRotationNumbersStorage.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit

import com.welsavel.android.apps.widget_domain.WorkTag
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage
import com.welsavel.android.apps.widget_domain.storage.WidgetRotationNumbersStorage

class RotationIndexesStorageImpl(
    private val preferences: SharedPreferences,
    private val widgetRotationNumbersStorage: WidgetRotationNumbersStorage,
) : RotationIndexesStorage {

    /**
     * Sets the start back to 0 and the end to endIndex, using two separate edits with one key
     * each.
     */
    override fun resetIndexes(tag: WorkTag, endIndex: Int) {
        preferences.edit {
            putInt(START_INDEX, 0)
        }
        preferences.edit {
            putInt(END_INDEX, endIndex)
        }
    }

    override fun getStartIndex(): Int {
        return preferences.getInt(START_INDEX, 0)
    }

    override fun getEndIndex(): Int {
        // The default applies only while END_INDEX has never been written; for example, with 8
        // stored apps and no saved end, this returns 8.
        return preferences.getInt(END_INDEX, widgetRotationNumbersStorage.getNumberOfApps())
    }

    override fun saveStartIndex(startIndex: Int) {
        preferences.edit {
            putInt(START_INDEX, startIndex)
        }
    }

    override fun saveEndIndex(endIndex: Int) {
        preferences.edit {
            putInt(END_INDEX, endIndex)
        }
    }

    companion object {
        private const val START_INDEX = "key_start_index"
        private const val END_INDEX = "key_end_index"
    }
}
