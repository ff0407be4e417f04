/*
 * Works out pixel width and height pairs for several image layouts, once at construction, from the
 * screen width and dimension resources. The init block fills a map keyed by layout name, and
 * getSizes reads only the category-item entry from it.
 */
package com.welsavel.android.apps.news.data

import android.app.Application
import com.welsavel.android.apps.common_android.presentation.ImageSizeResolver
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.common_android.utils.ViewUtils

class ImageSizeResolverImpl(
    context: Application,
    resourceResolver: ResourceResolver
) : ImageSizeResolver {

    companion object {
        private const val SIZE_CELLS = "cells"
        private const val SIZE_ROWS = "rows"
        private const val SIZE_HEADLINE = "headline"
        private const val SIZE_TYPE_CATEGORY_ITEM = "TYPE_CATEGORY_IMAGE"
    }

    /**
     * Each value is a width to height pair in pixels.
     */
    private val sizeMap: Map<String, Pair<Int, Int>>

    init {
        val screenWidth = ViewUtils.getScreenSize(context).x
        // Half of the screen width left after the margin: a 1080 px screen with a 40 px margin
        // gives (1080-40)/2 = 520, and integer division drops any odd pixel.
        val cellsImageSize = (screenWidth - resourceResolver.getDimensPixelOffset(R.dimen.cells_images_margin)) / 2
        val categoryImageSize = (screenWidth - resourceResolver.getDimensPixelOffset(R.dimen.category_images_margin)) / 2
        // The headline width is the full screen width minus side margins. Rows use fixed dimension
        // resources and ignore the screen width.
        sizeMap = mapOf(
            SIZE_HEADLINE to (screenWidth - resourceResolver.getDimensPixelOffset(R.dimen.edge_rows_side_margins)
                    to resourceResolver.getDimensPixelOffset(R.dimen.edge_article_image_height)),
            SIZE_CELLS to (cellsImageSize to cellsImageSize),
            SIZE_ROWS to (resourceResolver.getDimensPixelOffset(R.dimen.row_image_width)
                    to resourceResolver.getDimensPixelOffset(R.dimen.row_image_height)),
            SIZE_TYPE_CATEGORY_ITEM to (categoryImageSize
                    to resourceResolver.getDimensPixelOffset(R.dimen.selection_category_item_container_height))
        )
    }

    override fun getSizes(): Pair<Int, Int> {
        // Init always puts this key in the map, so with the map as built the throw is not reached.
        return sizeMap[SIZE_TYPE_CATEGORY_ITEM] ?: throw IllegalArgumentException()
    }

}
