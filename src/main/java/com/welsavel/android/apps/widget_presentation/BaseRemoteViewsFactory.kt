/*
 * Serves as the shared base for widget list factories that fill RemoteViews rows from
 * LocalWidgetArticle items. fillArticleData sets the title, then the article image and the
 * provider logo, and getWidgetSizes turns the widget's size options into pixels. setOnClickIntent
 * attaches a fill-in intent carrying the article bundle. Subclasses supply the layout and the
 * remaining item methods. The base fixes one view type, no custom loading view and position-based
 * stable IDs. The lateinit collaborators must be assigned before any method that uses them, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Size
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.annotation.IdRes

import com.bumptech.glide.Glide
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import com.welsavel.android.apps.widget_presentation.utils.getWidgetId
import com.welsavel.android.apps.widget_presentation.utils.loadImage
import com.welsavel.android.apps.common_android.utils.ViewUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import timber.log.Timber

abstract class BaseRemoteViewsFactory(private val context: Context, intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {

    abstract val layoutId: Int

    /**
     * Runtime subclass name, so the lifecycle log lines show which concrete factory started or
     * stopped.
     */
    private val className = this::class.java.simpleName

    /**
     * Widget ID read from the intent the factory was created with; it appears in the lifecycle
     * logs and is open to subclasses.
     */
    protected val appWidgetId = intent.getWidgetId()

    /**
     * Stays 0 until getWidgetSizes assigns the widget width minus the single-layout horizontal
     * margins.
     */
    protected var imageWidthSingleInPx: Int = 0
    protected var imageHeightInPx: Int = 0

    lateinit var articlePayloadHandler: ArticlePayloadHandler

    lateinit var repository: WidgetRepository

    lateinit var appWidgetManager: AppWidgetManager


    /**
     * The title is set before the try block, so it shows even when image loading fails. The
     * article image is loaded only for a non-null imageUrl. Any Exception from the image or the
     * logo is logged at debug level and leaves the row as far as it got. Because both loads share
     * one try block, an image failure also skips the logo.
     */
    internal fun fillArticleData(
        article: LocalWidgetArticle,
        view: ArticleItemView,
        imageSizePx: Size,
    ) {
        // Inside run, `this` is the ArticleItemView, so `this.view` is its RemoteViews and titleId
        // refers to its field.
        view.run {
            this.view.setTextViewText(titleId, article.title)
            try {
                article.imageUrl?.let { setArticleImage(this.view, this, it, imageSizePx) }
                setLogoImage(
                    views = this.view,
                    article = article,
                    articleViewItem = this
                )
            } catch (ex: Exception) {
                Timber.d("Error ${ex.message}")
            }
        }
    }

    /**
     * Width comes from the minimum-width option and height from the maximum-height option, both
     * converted from dp by ViewUtils.dpToPx. For example, if the width converts to 600px and the
     * margin dimension is 32px, imageWidthSingleInPx becomes 568 and the returned Size has width
     * 600.
     */
    internal fun getWidgetSizes(widgetId: Int): Size {
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        val width = ViewUtils.dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH))
        val height = ViewUtils.dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT))

        imageWidthSingleInPx = width - context.resources.getDimensionPixelOffset(
            R.dimen.widget_sum_of_horizontal_margin_single
        )

        return Size (width, height)
    }

    /**
     * Open so subclasses can change how the article image is produced. Here it sets the bitmap
     * that loadImage returns for the requested cell size with a rounded radius of 0.
     */
    open fun setArticleImage(
        view: RemoteViews,
        articleView: ArticleItemView,
        imageUrl: String,
        imageSizePx: Size,
    ) = view.setImageViewBitmap(
        articleView.imageId,
        loadImage(
            context = context,
            imageUrl = imageUrl,
            cellImageSize =  imageSizePx,
            roundedRadius =  0,
        )
    )

    /**
     * Does nothing when logoUrl is null. Exceptions other than OutOfMemoryError propagate to the
     * caller, which in fillArticleData means they are logged there.
     */
    fun setLogoImage(
        views: RemoteViews,
        article: LocalWidgetArticle,
        articleViewItem: ArticleItemView,
    ) {
        article.logoUrl?.let {
            val logoSize = Size (
                context.resources.getDimensionPixelOffset(R.dimen.widget_provider_logo_size),
                context.resources.getDimensionPixelOffset(R.dimen.widget_provider_logo_size)
            )
            // Out of memory while decoding the logo leaves the logo empty instead of crashing
            val bitmap: Bitmap? = try {
                // The square logo size is sent both as w/h query parameters and as the Glide
                // override. With a 48px dimension, "url?w=48&h=48" is decoded at 48×48. get()
                // blocks the calling thread until decoding finishes.
                Glide.with(context).asBitmap()
                    .load("$it?w=${logoSize.width}&h=${logoSize.height}")
                    .override(logoSize.width, logoSize.height)
                    .submit()
                    .get()
            } catch (e: OutOfMemoryError) {
                Firebase.crashlytics.recordException(e)
                Timber.tag("Widget_Glide").d(e)
                null
            }
            views.setImageViewBitmap(articleViewItem.logoId, bitmap)
        }
    }


    /**
     * The article bundle comes from articlePayloadHandler. When a position is given, the intent
     * also carries that position and the widget type "news_3rows"; otherwise it carries the
     * article bundle only. Android merges this fill-in intent into the pending-intent template set
     * on the collection view.
     */
    internal fun setOnClickIntent(
        views: RemoteViews,
        article: LocalWidgetArticle,
        @IdRes viewId: Int,
        position: Int?,
    ) {
        val articleBundle = articlePayloadHandler.putStoryInBundle(
            id = article.id,
            url = article.url,
            publishDate = article.publishedDate,
            title = article.title,
            providerName = article.provider,
            contentProvider = article.dataProvider
        )

        // The let block always returns an Intent, so the run branch is reached only when position
        // is null.
        val replyIntent = position?.let {
            Intent()
                .putExtra("extra_article", articleBundle)
                .putExtra("extra_position", position)
                .putExtra("widget_type", "news_3rows")

        } ?: run { Intent().putExtra("extra_article", articleBundle) }

        views.setOnClickFillInIntent(viewId, replyIntent)
    }

    /**
     * With one view type, every row a subclass returns from getViewAt must use the same layout
     * type.
     */
    final override fun getViewTypeCount(): Int = 1

    /**
     * Returning null lets the widget host show its default loading view.
     */
    final override fun getLoadingView(): RemoteViews? = null

    /**
     * IDs equal positions and are declared stable; these members are final, so subclasses cannot
     * change this pairing.
     */
    final override fun getItemId(position: Int): Long = position.toLong()

    final override fun hasStableIds(): Boolean = true

    /**
     * Open for subclasses, which can add setup here.
     */
    override fun onCreate() {
        Timber.tag("Widget").d("$className started $appWidgetId")
    }

    final override fun onDestroy() {
        Timber.tag("Widget").d("$className stopped $appWidgetId")
    }
}
