/*
 * Stores per-category load times in SharedPreferences under keys built from a fixed prefix
 * followed by the category id.
 */
package com.welsavel.android.apps.config.data

import android.content.SharedPreferences
import androidx.core.content.edit

internal class VisitedCategoriesSettingsImpl(private val sharedPreferences: SharedPreferences) :
    VisitedCategoriesSettings {

    override fun clearAllLoadCategoryTime() {
        val keys = sharedPreferences.all.keys
        for (key in keys) {
            // Removes every key containing the prefix, with one synchronous commit per key.
            if (key.contains("key_load_category_time")) {
                sharedPreferences.edit(commit = true) {
                    remove(key)
                }
            }
        }
    }

    override fun saveLoadCategoryTime(categoryId: String, time: Long) {
        // Written with apply, so the write finishes in the background.
        sharedPreferences.edit {
            putLong("key_load_category_time_$categoryId", time)
        }
    }

    override fun getLoadCategoryTime(categoryId: String): Long {
        // Returns 0 for a category whose time was never saved or was cleared.
        return sharedPreferences.getLong("key_load_category_time_$categoryId", 0)
    }
}
