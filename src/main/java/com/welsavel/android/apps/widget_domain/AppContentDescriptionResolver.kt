/*
 * Declares building one item's content description from its title, the grid's rows and columns,
 * its item position and its screen-reader position.
 */
package com.welsavel.android.apps.widget_domain

interface AppContentDescriptionResolver {
    fun getAppContentDescription(title: String,
                                         rows: Int,
                                         columns: Int,
                                         itemPosition: Int,
                                         screenReaderPosition: Int): String
}
