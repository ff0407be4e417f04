/*
 * Keeps the followed category ids in a state flow loaded once at construction, and persists them
 * as one colon-joined string in shared preferences, so reads come from memory.
 */
package com.welsavel.android.apps.config.data

import android.content.SharedPreferences

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.domain.CategoryIdStorage

import kotlinx.coroutines.flow.MutableStateFlow

import timber.log.Timber

internal class CategoryIdStorageImpl(
    private val preferences: SharedPreferences
) : CategoryIdStorage {

    /**
     * A missing or blank stored string yields an empty list; "a:b" yields ids a and b.
     */
    private val categoryIdStateFlow =
        preferences.getString(KEY_FOLLOWED_CATEGORY, "")?.let {
            if (it.isNotBlank()) {
                Timber.d("Get ordered categories ids ${it.split(":")}")
                val list = it.split(":").map { item -> CategoryIdd(item) }
                MutableStateFlow(list)
            } else {
                Timber.d("Get ordered categories ids empty")
                MutableStateFlow(emptyList<CategoryIdd>())
            }
        } ?: MutableStateFlow(emptyList())

    override suspend fun saveFollowedCategories(listOfIdd: List<CategoryIdd>): Boolean {
        val jsonString = listOfIdd.joinToString(separator = ":") { it.value }
        // Memory is updated before the synchronous commit, whose result is returned; saving an
        // empty list stores an empty string, which reads back as empty.
        categoryIdStateFlow.value = listOfIdd
        return preferences.edit()
            .putString(KEY_FOLLOWED_CATEGORY, jsonString)
            .commit()
    }


    override fun getFollowedCategoryIds() = categoryIdStateFlow.value

    private companion object {
        const val KEY_FOLLOWED_CATEGORY = "key_followed_category"
    }
}
