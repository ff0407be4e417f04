/*
 * Supplies the number of apps as an Int.
 */
package com.welsavel.android.apps.widget_domain.storage

interface WidgetRotationNumbersStorage {
    fun getNumberOfApps(): Int
}
