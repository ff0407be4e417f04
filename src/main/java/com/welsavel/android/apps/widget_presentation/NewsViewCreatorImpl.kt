/*
 * Fills a news widget's RemoteViews: an error state with tap-to-refresh targets, each article's
 * title, image and logo, and the provider attribution line. Images go through Glide into targets
 * that push the bitmap to the widget through the AppWidgetManager for the given id, so they arrive
 * after the methods return. The widget type, passed per instance through the assisted factory,
 * chooses how the attribution text is formatted.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.style.TextAppearanceSpan
import android.util.Size
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.IntentCreator
import com.welsavel.android.apps.widget_domain.WidgetSizeProvider
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_presentation.utils.getCustomTarget
import com.welsavel.android.apps.widget_presentation.utils.loadImage
import com.welsavel.android.apps.common_android.utils.ViewUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.util.Locale

import timber.log.Timber

@Suppress("LongParameterList", "FunctionParameterNaming")
class NewsViewCreatorImpl @AssistedInject constructor(
    val context: Context,
    val intentCreator: WidgetIntentCreator,
    val activityIntentCreator: IntentCreator,
    private val appWidgetManager: AppWidgetManager,
    val payloadHandler: ArticlePayloadHandler,
    val sizeProvider: WidgetSizeProvider,
    @Assisted val widgetType: WidgetType,
    private val attributionTextProvider: AttributionTextProvider
) {
    /**
     * Hides the article list and shows the error layout. When a widget id is known, both the
     * browse button and the whole error layout send the refresh action to clazz; with a null id
     * the layout is shown without tap handlers. Returns the same RemoteViews instance it was
     * given.
     */
    fun createNewsErrorView(
        appWidgetId: Int?,
        remoteViews: RemoteViews,
        clazz: Class<out BaseWidgetProvider>
    ): RemoteViews {
        remoteViews.setViewVisibility(R.id.articlesLayout, View.GONE)
        remoteViews.setViewVisibility(
            R.id.newsErrorLayout,
            View.VISIBLE
        )
        appWidgetId?.let { safeId ->
            intentCreator.setOnClickPendingIntent(
                remoteViews = remoteViews,
                viewId = R.id.browse,
                widgetId = safeId,
                action = "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_REFRESH_WIDGET_DATA",
                clazz = clazz
            )
            intentCreator.setOnClickPendingIntent(
                remoteViews = remoteViews,
                viewId = R.id.newsErrorLayout,
                widgetId = safeId,
                action = "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_REFRESH_WIDGET_DATA",
                clazz = clazz
            )
        }

        return remoteViews
    }

    /**
     * Sets the title at once and starts asynchronous loads for the article image and the provider
     * logo, each skipped when its URL is null.
     */
    fun fillArticleData(
        appWidgetId: Int,
        item: LocalWidgetArticle,
        itemView: ArticleItemView,
        widgetSize: Size
    ) {
        itemView.view.setTextViewText(itemView.titleId, item.title)
        item.imageUrl?.let {
            // The corner radius depends on which slot is filled: 4 for article2Image, 5 for
            // article3Image, and 0 for any other image id.
            loadImage(
                context,
                itemView.view,
                it,
                widgetSize,
                itemView.imageId,
                id = appWidgetId,
                appWidgetManager = appWidgetManager,
                roundedRadius = when (itemView.imageId) {
                    R.id.article2Image -> 4
                    R.id.article3Image -> 5
                    else -> 0
                }
            )
        }
        val views = itemView.view
        // The logo is square, with both sides taken from the widget_provider_logo_size dimension.
        item.logoUrl?.let { logoUrl ->
            val logoSize = Size(
                context.resources.getDimensionPixelOffset(R.dimen.widget_provider_logo_size),
                context.resources.getDimensionPixelOffset(R.dimen.widget_provider_logo_size)
            )
            try {
                // The logo is requested from the server already scaled to the target size
                Glide.with(context)
                    .asBitmap()
                    .load("$logoUrl?w=${logoSize.width}&h=${logoSize.height}")
                    .override(logoSize.width, logoSize.height)
                    .into(getCustomTarget(views, itemView.logoId, appWidgetId, appWidgetManager))
            } catch (e: OutOfMemoryError) {
                // Only OutOfMemoryError while starting the load is caught; it is reported to
                // Crashlytics and logged, and the title and image already set stay in place.
                Firebase.crashlytics.recordException(e)
                Timber.tag("Widget_Glide").d(e)
            }
        }
    }

    /**
     * Builds the attribution text from the provider's format string and argument, then shows or
     * hides poweredText.
     */
    fun setProviderAttributionText(views: RemoteViews, providerId: String) {
        val attributionData = attributionTextProvider.getAttributionText(providerId)

        // The 3-row widget types get plain text from String.format with its first letter
        // upper-cased. Other types get text from ViewUtils.formatText with a regular and a bold
        // TextAppearanceSpan.
        val text: CharSequence = if (widgetType == WidgetType.NEWS_3_ROWS || widgetType == WidgetType.NEWS_3_ROWS_STI) {
            // A null format becomes an empty string, which yields empty text; for example, format
            // "powered by %s" with argument X gives "Powered by X" after the next step.
            val formatted = String.format(attributionData.first.orEmpty(), attributionData.second)
            // Capitalize the first letter of the attribution text
            if (formatted.isNotEmpty()) {
                // Locale.ROOT keeps the upper-casing the same whatever the device language.
                formatted.substring(0, 1).uppercase(Locale.ROOT) + formatted.substring(1)
            } else {
                formatted
            }
        } else {
            ViewUtils.formatText(
                attributionData.first.orEmpty(),
                attributionData.second.orEmpty(),
                TextAppearanceSpan(context, R.style.WidgetHeaderPoweredByMSNTextStyle),
                TextAppearanceSpan(context, R.style.WidgetHeaderPoweredByMSNBoldTextStyle)
            )
        }

        // For neptune_news the attribution line is hidden entirely; for any other provider it is
        // shown with the computed text.
        if (providerId == "neptune_news") {
            views.setViewVisibility(R.id.poweredText, View.GONE)
        } else {
            views.setViewVisibility(R.id.poweredText, View.VISIBLE)
            views.setTextViewText(R.id.poweredText, text)
        }
    }

    /**
     * Dagger supplies every other constructor dependency, and the caller passes only the widget
     * type.
     */
    @AssistedFactory
    interface Factory {
        fun create(widgetType: WidgetType): NewsViewCreatorImpl
    }
}
