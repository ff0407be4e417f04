/*
 * Exposes only a write of the widget's column count.
 */
package com.welsavel.android.apps.widget_domain.storage

interface RowsAndColumnsNumberStorage {
    fun saveColumnNumber(number: Int)
}
