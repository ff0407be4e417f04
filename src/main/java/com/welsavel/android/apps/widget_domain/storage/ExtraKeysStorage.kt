/*
 * Collects string keys one at a time and returns them as a Set, so duplicates collapse.
 */
package com.welsavel.android.apps.widget_domain.storage

interface ExtraKeysStorage {
    fun addExtraKey(extraKey: String)

    fun getExtraKeys(): Set<String>

    fun clearExtraKeys()
}
