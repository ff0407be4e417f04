/*
 * Base RemoteViewsFactory for widgets in which each collection item is a row holding several
 * articles. onDataSetChanged measures the widget, derives the image sizes and splits the stored
 * articles into chunks of numberOfArticles. getCount then reports the number of chunks, and
 * getViewAt fills one row from one chunk. Subclasses supply the column, row and per-row article
 * counts. The chunk list and the image sizes are written only in onDataSetChanged, so getViewAt
 * shows articles only after that has run.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.content.Intent
import android.util.Size
import android.widget.RemoteViews

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_presentation.utils.generateIdFromString
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsFactory

abstract class MultipleRemoteViewsFactory(
    val context: Context,
    intent: Intent
) : BaseRemoteViewsFactory(
    context,
    intent
) {

    abstract val numberOfColumns: Int

    abstract val numberOfRows: Int

    abstract val numberOfArticles: Int

    /**
     * Each inner list is one row of articles, as produced by chunked in onDataSetChanged.
     */
    private val listOfArticlesLists = mutableListOf<List<LocalWidgetArticle>>()

    /**
     * Image width for cells other than the first in a row. It stays 0 until onDataSetChanged runs.
     */
    var imageWidthCellsInPx: Int = 0

    override fun getViewAt(position: Int): RemoteViews {
        val itemView = RemoteViews(
            context.packageName,
            layoutId
        )

        // A position past the end, for example when the list changed after getCount was read,
        // yields an empty item view instead of throwing.
        val listOfArticles = try {
            listOfArticlesLists[position]
        } catch (exception: IndexOutOfBoundsException) {
            null
        }

        // The index runs within the chunk, so each article's image, logo, title and container ids
        // are generated from the pattern, that index and the part name. The item layout needs
        // matching views for every index.
        listOfArticles?.forEachIndexed { index, article ->
            if (index == 0) {
                // The first article in a row uses the inherited single-image width. All others use
                // the per-cell width, and both use the same height.
                fillArticleData(
                    article = article,
                    view = ArticleItemView(
                        view = itemView,
                        imageId = generateIdFromString(
                            context = context,
                            string = "Image",
                            index = index,
                            stringPattern = "article%d%s"
                        ),
                        logoId = generateIdFromString(
                            context = context,
                            string = "Logo",
                            index = index,
                            stringPattern = "article%d%s"
                        ),
                        titleId = generateIdFromString(
                            context = context,
                            string = "Title",
                            index = index,
                            stringPattern = "article%d%s"
                        )
                    ),
                    imageSizePx = Size(imageWidthSingleInPx, imageHeightInPx)
                )
            } else {
                fillArticleData(
                    article = article,
                    view = ArticleItemView(
                        view = itemView,
                        imageId = generateIdFromString(
                            context = context,
                            string = "Image",
                            index = index,
                            stringPattern = "article%d%s"
                        ),
                        logoId = generateIdFromString(
                            context = context,
                            string = "Logo",
                            index = index,
                            stringPattern = "article%d%s"
                        ),
                        titleId = generateIdFromString(
                            context = context,
                            string = "Title",
                            index = index,
                            stringPattern = "article%d%s"
                        )
                    ),
                    imageSizePx = Size(imageWidthCellsInPx, imageHeightInPx)
                )
            }

            // Only the 3-row item layout passes the article's index as the click position. Other
            // layouts pass null.
            if (layoutId == R.layout.appwidget3rows_item) {
                setOnClickIntent(
                    views = itemView,
                    article = article,
                    viewId = generateIdFromString(
                        context = context,
                        string = "Container",
                        index = index,
                        stringPattern = "article%d%s"
                    ),
                    position = index
                )
            } else {
                setOnClickIntent(
                    views = itemView,
                    article = article,
                    viewId = generateIdFromString(
                        context = context,
                        string = "Container",
                        index = index,
                        stringPattern = "article%d%s"
                    ),
                    position = null
                )
            }
        }
        return itemView
    }

    /**
     * This is final so subclasses cannot skip the size computation or the chunking.
     */
    final override fun onDataSetChanged() {
        val widgetSizes = getWidgetSizes(appWidgetId)
        val widgetWidth = widgetSizes.width
        val widgetHeight = widgetSizes.height
        val resources = context.resources
        resources.apply {
            // Width 400, summed margins 40 and 3 columns give (400 - 40) / 3 = 120 px per cell,
            // using integer division.
            imageWidthCellsInPx =
                (widgetWidth - getDimensionPixelOffset(R.dimen.widget_sum_of_horizontal_margin_cells)) / numberOfColumns
            // 3-row widgets subtract only a header and their own vertical margins. Other widgets
            // also subtract a footer. Height 500, header 60, margins 40 and 3 rows give 400 / 3 =
            // 133.
            imageHeightInPx = if (this@MultipleRemoteViewsFactory is Widget3RowsFactory) {
                (widgetHeight - getDimensionPixelOffset(R.dimen.widget3rows_header_height) -
                        getDimensionPixelOffset(R.dimen.widget_sum_of_vertical_margin_3_rows)) / numberOfRows
            } else {
                (widgetHeight - getDimensionPixelOffset(R.dimen.widget_header_height) -
                        getDimensionPixelOffset(R.dimen.widget_footer_height) -
                        getDimensionPixelOffset(R.dimen.widget_4_rows_sum_of_vertical_margin)) / numberOfRows
            }
        }

        // The synchronous read is acceptable here because RemoteViewsFactory allows blocking work
        // in onDataSetChanged.
        val localWidgetArticles = repository.getArticlesFromDbSync()
        // An empty result leaves the previous rows in place, so the widget keeps showing older
        // articles instead of going blank.
        if (localWidgetArticles.isNotEmpty()) {
            listOfArticlesLists.clear()
            // With 10 articles and 4 per row, chunked yields rows of 4, 4 and 2. The short last
            // row fills only its first two slots.
            listOfArticlesLists.addAll(localWidgetArticles.chunked(numberOfArticles))
        }
    }

    final override fun getCount() = listOfArticlesLists.size
}
