/*
 * Keeps a start and end index pair. resetIndexes takes a WorkTag and a position instead of
 * explicit index values.
 */
package com.welsavel.android.apps.widget_domain.storage

import com.welsavel.android.apps.widget_domain.WorkTag

interface RotationIndexesStorage {
    fun getStartIndex(): Int

    fun getEndIndex(): Int

    fun resetIndexes(workTag: WorkTag, position: Int)

    fun saveStartIndex(startIndex: Int)

    fun saveEndIndex(startIndex: Int)
}
