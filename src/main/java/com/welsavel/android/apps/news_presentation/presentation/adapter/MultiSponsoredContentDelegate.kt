/*
 * Builds and binds one feed row that stacks several sponsored articles in a container. At creation
 * it estimates how many article rows fit in the parent's measured height, inflates that many and
 * hands the callbacks to MultiSponsoredContentVh. At bind it fills rows from the item's articles,
 * hides unused rows, reports views while the item is visible and wires the left and right overlay
 * areas. The row count is fixed for each holder, so binding adapts to that count instead of
 * changing it.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_android.utils.gone
import com.welsavel.android.apps.common_android.utils.visible
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_presentation.databinding.ItemMultiSponsoredContainerBinding
import com.welsavel.android.apps.news_presentation.databinding.ItemSponsoredArticleBinding
import com.welsavel.android.apps.news_presentation.presentation.VisualBriefTouchHandler
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem
import com.welsavel.android.apps.news_presentation.presentation.vh.MultiSponsoredContentVh
import com.welsavel.android.apps.news_presentation.presentation.vh.MultiSponsoredContentVhAdClickListener
import com.welsavel.android.apps.common_android.utils.ViewUtils
import kotlin.math.max
import timber.log.Timber

internal class MultiSponsoredContentDelegate(
    private val onShowAdArticle: (String, String, Boolean) -> Unit,
    private val onItemClick: () -> Unit,
    private val onLeftAreaClick: () -> Unit,
    private val onAdsViewed: ((List<String>) -> Unit)
) : FeedAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val container = ItemMultiSponsoredContainerBinding.bind(
            inflater.inflate(R.layout.item_multi_sponsored_container, parent, false)
        )
        val resources = parent.context.resources
        val scale = resources.configuration.fontScale
        Timber.d("Font scale: $scale")

        // Text-derived sizes are divided by the font scale, so at a scale of 1.3 a size of 26
        // pixels counts as 20; these values are Floats from here on.
        val smSize = resources.getDimensionPixelSize(R.dimen.button_label_xs_text_size)/scale
        val headerSize = resources.getDimensionPixelSize(R.dimen.headline_s_text_size)/scale
        val headerPadding = resources.getDimensionPixelSize(R.dimen.headline_s_line_spacing_extra)/scale
        val itemImageHeight = resources.getDimensionPixelSize(R.dimen.row_image_height) + resources.getDimensionPixelSize(R.dimen.ads_row_article_image_margin_vertical) * 2
        val itemTextHeight = smSize + resources.getDimensionPixelSize(R.dimen.ads_row_article_provider_margin_top) + headerSize * 3 + headerPadding * 2 + resources.getDimensionPixelSize(R.dimen.ads_row_article_image_margin_vertical) * 2
        // This is read at creation time; if the parent has not been measured yet it is 0,
        // containerHeight goes negative and no article rows are inflated.
        val vbDetailsContainerHeight = parent.measuredHeight
        val containerHeight = vbDetailsContainerHeight - resources.getDimensionPixelSize(R.dimen.sponsored_container_margin) * 2 - resources.getDimensionPixelSize(R.dimen.content_provider_header_padding_vertical) * 2 - smSize - resources.getDimensionPixelSize(R.dimen.visual_brief_progress_bar_with_ads_height)
        Timber.d("Sponsored container height = $containerHeight, item height by image = $itemImageHeight, item height by text = $itemTextHeight")
        // Each row needs the taller of its image height and text height; for example, a container
        // of 1000 with rows of 220 by image and 250 by text gives 1000 / 250 = 4 rows, truncated
        // toward zero.
        var adsCount = (containerHeight / max(itemImageHeight.toFloat(), itemTextHeight)).toInt()

        // At a scale of 1.3, those 4 rows become 3; a single row is never removed.
        if (scale >= 1.3f && adsCount > 1) { // large font scales get one ad fewer
            adsCount--
        }

        container.sponsoredContainer.clipToOutline = true

        repeat(adsCount) {
            val view = inflater.inflate(R.layout.item_sponsored_article, container.sponsoredContainer, false)
            // Rows are added only here; later binds only show, hide or refill them.
            container.sponsoredContainer.addView(view)
            ItemSponsoredArticleBinding.bind(view)
        }
        return MultiSponsoredContentVh(
            container,
            onShowAdArticle,
            onItemClick,
            onLeftAreaClick,
            onAdsViewed
        )
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(item: FeedItem, holder: RecyclerView.ViewHolder) {
        // Both casts assume the factory sends only sponsored items and this delegate's holders
        // here; anything else throws ClassCastException.
        val vh = holder as MultiSponsoredContentVh
        val sponsoredItem = item.data as SponsoredItem
        val isVisible = item.isCurrentlyVisible
        vh.sponsoredItem = sponsoredItem
        val binding = vh.binding
        val adsArticles = sponsoredItem.articles
        // Rows without a matching article are hidden; articles beyond the row count
        // are not shown. View tracking for each shown article fires on every bind while the item
        // is visible.
        repeat(vh.binding.sponsoredContainer.childCount) { index ->
            adsArticles.getOrNull(index)?.also { article ->
                if (isVisible) vh.onAdsViewed(article.onViewedUrls)
                ViewUtils.loadImage(vh.articleImages[index], article.imageUrl)
                vh.articleTitles[index].text = article.title
                vh.providerNames[index].text = article.provider
                vh.adsRows[index].visible()
                vh.binding.sponsoredContainer.getChildAt(index)
                    .setOnClickListener(MultiSponsoredContentVhAdClickListener(vh, article))
            } ?: vh.adsRows[index].gone()
        }

        // A click on the left overlay first checks shouldIgnoreClick and only then calls
        // onLeftAreaClick.
        binding.vbLeftOverlayView.setOnClickListener {
            if (vh.shouldIgnoreClick()) return@setOnClickListener

            vh.onLeftAreaClick()
        }

        // A new touch handler replaces the previous one on each bind; its third callback does
        // nothing.
        binding.vbRightOverlayView.setOnTouchListener(
            VisualBriefTouchHandler(
                binding.root.context,
                vh.onItemClick,
                {}
            )
        )

        binding.header.text = sponsoredItem.attributionText
    }

    /**
     * Nothing is released here; the next bind rewrites the text, images and listeners of the rows
     * it shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    }
}
