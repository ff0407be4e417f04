/*
 * Contract for recording and reading per-category load times, with saves defaulting to the current
 * clock time.
 */
package com.welsavel.android.apps.config.data

interface VisitedCategoriesSettings {
    fun saveLoadCategoryTime(
        categoryId: String,
        time: Long = System.currentTimeMillis()
    )
    fun getLoadCategoryTime(categoryId: String): Long
    fun clearAllLoadCategoryTime()
}
