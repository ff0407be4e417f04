/*
 * Builds content description text for one app cell from string resources. The zero-based row and
 * column are turned into one-based numbers before formatting.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.AppContentDescriptionResolver

class AppContentDescriptionResolverImpl(
    private val context: Context
) : AppContentDescriptionResolver {

    override fun getAppContentDescription(name: String, rowIndex: Int, columnIndex: Int, numberOfRows: Int, numberOfColumns: Int): String {
        // Only the top-left cell uses the pattern that also includes the grid size. For example,
        // cell (0,0) in a 3-by-4 grid formats with name, 1, 1, 3, 4, while cell (1,2) formats with
        // name, 2, 3.
        return if (rowIndex == 0 && columnIndex == 0) {
            String.format(context.getString(R.string.app_content_description_pattern_with_grid_size), name, rowIndex + 1, columnIndex + 1, numberOfRows, numberOfColumns)
        } else {
            String.format(context.getString(R.string.app_content_description_pattern), name, rowIndex + 1, columnIndex + 1)
        }
    }
}
