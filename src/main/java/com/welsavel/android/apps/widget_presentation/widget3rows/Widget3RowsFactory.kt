/*
 * Adapts the shared multi-article widget factory to the three-article layout by setting the counts
 * and the item layout. After the base class builds each view, it enlarges the first title to a
 * float dimension in sp and rounds the bottom corners behind the second and third titles. Images
 * for the second and third articles pass their own final argument to loadImage, and every other
 * image goes through the base implementation.
 */
package com.welsavel.android.apps.widget_presentation.widget3rows

import android.content.Context
import android.content.Intent
import android.util.Size
import android.util.TypedValue
import android.widget.RemoteViews

import androidx.core.content.res.ResourcesCompat

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_presentation.ArticleItemView
import com.welsavel.android.apps.widget_presentation.MultipleRemoteViewsFactory
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.utils.loadImage

class Widget3RowsFactory(context: Context, intent: Intent) :
    MultipleRemoteViewsFactory(context, intent) {

    override val numberOfArticles: Int = 3
    override val numberOfColumns: Int = 2
    override val numberOfRows: Int = 2
    override val layoutId: Int = R.layout.appwidget3rows_item

    /**
     * Injection runs before super.onCreate so injected members are set first. The cast throws
     * ClassCastException if context is not a NewsWidgetComponentProvider.
     */
    override fun onCreate() {
        (context as NewsWidgetComponentProvider).providerNewsWidgetComponent().inject(this)
        super.onCreate()
    }

    override fun getViewAt(position: Int): RemoteViews {
        val view = super.getViewAt(position)
        view.setTextViewTextSize(
            R.id.article1Title,
            TypedValue.COMPLEX_UNIT_SP,
            ResourcesCompat.getFloat(context.resources, R.dimen.widget3rows_first_article_title_text_size),
        )
        // When the views are applied, RemoteViews calls setBackgroundResource by name on the
        // target view.
        view.setInt(
            R.id.article2TitleLayout,
            "setBackgroundResource",
            R.drawable.widget_text_overlap_view_left_bottom_rounded
        )
        view.setInt(
            R.id.article3TitleLayout,
            "setBackgroundResource",
            R.drawable.widget_text_overlap_view_right_bottom_rounded
        )
        return view
    }

    override fun setArticleImage(
        view: RemoteViews,
        articleView: ArticleItemView,
        imageUrl: String,
        size: Size
    ) {
        // Branches on the image view id. Any id other than the two listed keeps the base loading.
        when (articleView.imageId) {
            R.id.article2Image -> {
                view.setImageViewBitmap(
                    articleView.imageId,
                    loadImage(context, imageUrl, size, 4)
                )
            }
            R.id.article3Image -> {
                view.setImageViewBitmap(
                    articleView.imageId,
                    loadImage(context, imageUrl, size, 5)
                )
            }
            else -> super.setArticleImage(view, articleView, imageUrl, size)
        }
    }

}
