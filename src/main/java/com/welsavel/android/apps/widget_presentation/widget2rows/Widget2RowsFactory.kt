/*
 * Supplies the rows of the single-article widget list. onCreate injects dependencies from the
 * context before the base setup runs. onDataSetChanged works out the image height from the widget
 * size and reloads articles from the database. getCount and getViewAt then expose those articles
 * as RemoteViews, each with a click intent on the image.
 */
package com.welsavel.android.apps.widget_presentation.widget2rows

import android.content.Context
import android.content.Intent
import android.util.Size
import android.widget.RemoteViews
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_presentation.ArticleItemView
import com.welsavel.android.apps.widget_presentation.BaseRemoteViewsFactory
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider

class Widget2RowsFactory(
    private val context: Context,
    private val intent: Intent
) : BaseRemoteViewsFactory(
    context = context,
    intent = intent
) {
    override val layoutId = R.layout.appwidget_single_article
    private val articlesList = mutableListOf<LocalWidgetArticle>()

    override fun onCreate() {
        // The cast throws ClassCastException unless the context implements
        // NewsWidgetComponentProvider.
        val injector =
            (context as NewsWidgetComponentProvider).providerNewsWidgetComponent()
        // Injection comes before super.onCreate, so members injected here are already set when the
        // base setup runs.
        injector.inject(this)

        super.onCreate()

        // A missing extra skips the lookup, but a name that matches no WidgetType makes valueOf
        // throw IllegalArgumentException.
        intent.getStringExtra("widget_type")?.let { widgetTypeName ->
            WidgetType.valueOf(widgetTypeName)
        }
    }

    override fun onDataSetChanged() {
        val size = getWidgetSizes(appWidgetId)
        // The image gets the height left after the header, footer and margins; for example 200 px
        // minus 40, 30 and 20 gives 110 px.
        imageHeightInPx = context.resources.let { resources ->
            size.height - resources.getDimensionPixelOffset(
                R.dimen.widget_header_height
            ) - resources.getDimensionPixelOffset(
                R.dimen.widget_footer_height
            ) - resources.getDimensionPixelOffset(R.dimen.widget_2_rows_sum_of_vertical_margin)
        }
        val articles = repository.getArticlesFromDbSync()
        // An empty result keeps the articles loaded earlier instead of clearing the list.
        if (articles.isNotEmpty()) {
            this.articlesList.clear()
            this.articlesList.addAll(articles)
        }
    }

    override fun getCount(): Int = articlesList.size

    override fun getViewAt(position: Int): RemoteViews? {
        val remoteViews = RemoteViews(context.packageName, layoutId)
        // A position past the end of the list returns an empty view instead of throwing.
        articlesList.getOrNull(position)?.let { article ->
            fillArticleData(
                article,
                ArticleItemView(
                    remoteViews,
                    R.id.article1Image,
                    R.id.article1Logo,
                    R.id.article1Title
                ),
                Size(imageWidthSingleInPx, imageHeightInPx)
            )
            setOnClickIntent(remoteViews, article, R.id.article1Image, null)
        }

        return remoteViews
    }
}
