/*
 * Supplies the rows of a content widget collection. onDataSetChanged reloads the list from
 * ContentStorage and falls back to hardcodedContentList when storage returns null or an empty
 * list. getViewAt builds a creative, article or empty layout depending on the entry's type. Images
 * are loaded synchronously through Glide, with a placeholder on failure and a blurred copy for
 * creatives. Each clickable row gets a fill-in intent carrying TapData and the item type, and
 * article rows also carry the article bundle. onCreate must run first, since it injects
 * contentStorage and articlePayloadHandler.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.annotation.IdRes
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.common_android.utils.blurImage
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.hardcodedContentList
import com.welsavel.android.apps.widget_domain.entity.WidgetArticle
import com.welsavel.android.apps.widget_domain.entity.WidgetContent
import com.welsavel.android.apps.widget_domain.entity.WidgetCreative
import com.welsavel.android.apps.widget_domain.storage.ContentStorage
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.utils.TapData

import timber.log.Timber

class ContentWidgetFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
  /**
   * Rebuilt by onDataSetChanged and read by getCount and getViewAt; it stays empty until the first
   * refresh.
   */
  private val contentList = ArrayList<WidgetContent>()
  lateinit var contentStorage: ContentStorage
  lateinit var articlePayloadHandler: ArticlePayloadHandler

  /**
   * The cast throws ClassCastException unless the context implements NewsWidgetComponentProvider.
   */
  override fun onCreate() {
    (context as NewsWidgetComponentProvider)
      .providerNewsWidgetComponent()
      .inject(this)
  }

  /**
   * Clearing first keeps entries from piling up across refreshes.
   */
  override fun onDataSetChanged() {
    contentList.clear()
    contentList.addAll(contentStorage.getContent().orEmpty())
    if (contentList.isEmpty()) {
      contentList.addAll(hardcodedContentList)
    }
  }

  override fun onDestroy() {
  }

  override fun getCount(): Int = contentList.size

  override fun getViewAt(position: Int): RemoteViews {

    // An out-of-range position yields null, which falls through to the empty_item layout.
    val widgetContent = contentList.getOrNull(position)
    val remoteViews: RemoteViews
    // Used for both creative images and the article image; the provider logo gets no placeholder.
    val placeholderSrc: Int? = R.drawable.content_placeholder

    when (widgetContent) {
      is WidgetCreative -> {
        remoteViews = RemoteViews(context.packageName, R.layout.creative_item)
        setBitmap(
          views = remoteViews,
          url = widgetContent.imageUrl,
          viewId = R.id.creative_image,
          placeholder = placeholderSrc
        )
        // The same URL is loaded a second time with blur enabled, so it is downscaled and blurred
        // for the second view.
        setBitmap(
          views = remoteViews,
          url = widgetContent.imageUrl,
          viewId = R.id.creative_image_blur,
          placeholder = placeholderSrc,
          needBlur = true
        )
        val clickIntent = Intent()
        // A null url or title becomes an empty string before it is packed into TapData.
        val tapData = TapData(widgetContent.imageUrl, widgetContent.url ?: "", widgetContent.position, widgetContent.title ?: "")
        val bundle = bundleOf("key_extra_item" to tapData)
        clickIntent.putExtra("bundle_creative", bundle)
        clickIntent.putExtra("extra_type", widgetContent.type)

        remoteViews.apply {
          // Only creative_image receives the click intent.
          setOnClickFillInIntent(R.id.creative_image, clickIntent)
          // The accessibility text comes from the promo string formatted with the creative's
          // title.
          setContentDescription(
            R.id.creative_image,
            context.resources.getString(R.string.promo, widgetContent.title))
        }
      }
      is WidgetArticle -> {
        remoteViews = RemoteViews(context.packageName, R.layout.article_item)
        setBitmap(
          views = remoteViews,
          url = widgetContent.imageUrl,
          viewId = R.id.image,
          placeholder = placeholderSrc
        )
        remoteViews.setTextViewText(R.id.title, widgetContent.title)
        // A null or empty logo URL shows the provider name as text. Otherwise the logo image is
        // shown. Each branch sets both views' visibility, so the row does not depend on the layout
        // defaults.
        if (widgetContent.providerLogoUrl.isNullOrEmpty()) {
          remoteViews.apply {
            setViewVisibility(R.id.provider_name, View.VISIBLE)
            setViewVisibility(R.id.provider_logo, View.GONE)
            setTextViewText(R.id.provider_name, widgetContent.providerName)
          }
        } else {
          remoteViews.apply {
            setViewVisibility(R.id.provider_logo, View.VISIBLE)
            setViewVisibility(R.id.provider_name, View.GONE)
            // With no placeholder, a failed logo load leaves the logo view as the layout defines
            // it.
            setBitmap(
              views = remoteViews,
              url = widgetContent.providerLogoUrl,
              viewId = R.id.provider_logo
            )
          }
        }

        // A null id becomes an empty string, and no content provider is passed for these articles.
        val extrasBundle = articlePayloadHandler.putStoryInBundle(
          id = widgetContent.id ?: "",
          url = widgetContent.url,
          publishDate = widgetContent.publishedDate,
          title = widgetContent.title,
          providerName = widgetContent.providerName,
          contentProvider = null
        )
        val clickIntent = Intent()
          .putExtra("extra_article", extrasBundle)

        val tapData = TapData(widgetContent.imageUrl, widgetContent.url ?: "", widgetContent.position, widgetContent.title ?: "")
        val bundle = bundleOf("key_extra_item" to tapData)
        clickIntent.putExtra("bundle_article", bundle)
        clickIntent.putExtra("extra_type", widgetContent.type)

        // Clicks are registered on the image view only.
        remoteViews.setOnClickFillInIntent(R.id.image, clickIntent)
      }
      else -> {
        // Also used for any entry that is neither a creative nor an article.
        remoteViews = RemoteViews(context.packageName, R.layout.empty_item)
      }
    }
    return remoteViews
  }


  override fun getLoadingView(): RemoteViews? {
    return null
  }

  override fun getViewTypeCount(): Int {
    // creative_item, article_item and empty_item
    return 3
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun hasStableIds(): Boolean {
    return true
  }

  /**
   * Any Exception from the URL load, such as a failed request, is logged and then retried with the
   * placeholder using the same blur flag. A failure while loading the placeholder is not caught
   * here and reaches getViewAt. Without a placeholder, the view keeps its layout image.
   */
  private fun setBitmap(
    views: RemoteViews,
    @IdRes viewId: Int,
    url: String?,
    placeholder: Int? = null,
    needBlur: Boolean = false
  ) {
    try {
      // Glide is given the application context, so the request is not tied to any activity
      // lifecycle.
      val requestManager = Glide.with(context.applicationContext).asBitmap()
      val builder = requestManager
        .load(url)
      views.setImageViewBitmap(viewId, loadBitmap(builder, needBlur))
    } catch (e: Exception) {
      Timber.tag("Widget").d("Bitmap load failed")
      placeholder?.let {
        val builder = Glide.with(context.applicationContext).asBitmap()
          .load(placeholder)
        views.setImageViewBitmap(viewId, loadBitmap(builder, needBlur))
      }
    }
  }

  /**
   * Both paths call submit().get(), which blocks until Glide delivers the bitmap. The blur path
   * first limits the decode to 100×100 and then passes the result to blurImage; the plain path
   * requests the original size.
   */
  private fun loadBitmap(builder: RequestBuilder<Bitmap>, needBlur: Boolean): Bitmap {
    return if (needBlur) {
      val options = RequestOptions()
        .override(100, 100)
      val bitmap = builder.apply(options).submit().get()
      context.blurImage(bitmap)
    } else {
      builder.submit().get()
    }
  }

}
