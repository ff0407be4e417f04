/*
 * Persists the widget's column count in SharedPreferences under one fixed key; saveColumnNumber
 * overwrites any earlier value, and this class never reads it back.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences
import androidx.core.content.edit

import com.welsavel.android.apps.widget_domain.storage.RowsAndColumnsNumberStorage

class RowsAndColumnsNumberStorageImpl(
    private val preferences: SharedPreferences,
) : RowsAndColumnsNumberStorage {
    override fun saveColumnNumber(columnsNumber: Int) {
        preferences.edit {
            putInt(COLUMNS_NUMBER, columnsNumber)
        }
    }

    companion object{
        private const val COLUMNS_NUMBER = "key_columns_number"
    }
}
