/*
 * Draws a segmented progress bar with a next-up title, a next arrow and a frame for an ad. start
 * rebuilds the segments so they share the container width. setActivePosition fills the segments up
 * to an index and restyles the arrow and title with dark or light assets. The items list is the
 * state the two methods share. Both post their work to the view's queue, so the runnables run in
 * call order and a setActivePosition called after start sees the new segments.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief

import android.content.Context
import android.content.res.Configuration
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welsavel.android.apps.ads_domain.AdViewsManager
import com.welsavel.android.apps.common_android.utils.visible
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welsavel.android.apps.common_android.utils.ViewUtils

class VisualBriefProgressView(
    private val rootContext: Context,
    attrs: AttributeSet?,
) : LinearLayout(rootContext, attrs) {

    /**
     * The gap between neighbouring segments and the height of each segment, in pixels, both read
     * once at construction.
     */
    private val betweenMarginSize =
        resources.getDimensionPixelSize(R.dimen.visual_brief_progress_bar_item_margin)
    private val singleBarHeight =
        resources.getDimensionPixelSize(R.dimen.visual_brief_progress_bar_item_height)

    var container: LinearLayout
    var title: TextView
    var nextArrow: ImageView
    var briefAdViewFrame: FrameLayout

    init {
        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // its children, and a missing id makes !! throw.
        val rootLayout =
            inflate(rootContext, R.layout.progress_bar_layout, this)
        container = rootLayout.findViewById<LinearLayout>(R.id.bar_container)!!
        title = rootLayout.findViewById<TextView>(R.id.vb_progress_bar_title)!!
        nextArrow = rootLayout.findViewById<ImageView>(R.id.vb_progress_bar_next_iv)!!
        briefAdViewFrame = rootLayout.findViewById<FrameLayout>(R.id.brief_ad_view_frame)!!
    }

    /**
     * Holds the segments in the same order as the container's children, and start refills both
     * together.
     */
    internal val items = arrayListOf<VisualBriefProgressItem>()

    /**
     * Each call adds another ad view to the frame and leaves the earlier ones in place.
     */
    fun setupAdView(adViewsManager: AdViewsManager, adUnitsId: String, listener: AdListener) {
        val adView: AdManagerAdView = adViewsManager.setupAdView(context, adUnitsId, listener)
        briefAdViewFrame.addView(adView)
    }

    fun setActivePosition(index: Int, nextTitle: String, type: FeedItemType?) {
        post {
            // An index outside the segments does nothing, and this includes any call made before a
            // bar exists.
            if (index >= items.size || index < 0) {
                return@post
            }

            // Sponsored content follows the system theme, everything else uses the dark assets
            val isDark =
                if (type == FeedItemType.SPONSORED_CONTENT || type == FeedItemType.MULTI_SPONSORED_CONTENT) {
                    val nightModeFlags: Int =
                        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    // Any value other than NIGHT_NO, including undefined, counts as dark.
                    nightModeFlags != Configuration.UI_MODE_NIGHT_NO
                } else true

            // Destructures into the arrow drawable, the active and inactive segment shapes, and
            // the spans for the next-up label and the title.
            val (icon, bendingStyles, textStyles) = if (isDark) Triple(
                R.drawable.ic_arrow_next_dark,
                Pair(
                    R.drawable.shape_visual_brief_progress_item_active_dark,
                    R.drawable.shape_visual_brief_progress_item_inactive_dark
                ),
                Pair(
                    TextAppearanceSpan(
                        rootContext,
                        R.style.VBriefNextUpStyleDark
                    ),
                    TextAppearanceSpan(
                        rootContext,
                        R.style.VBriefNextTitleStyleDark
                    )
                )
            ) else Triple(
                R.drawable.ic_arrow_next_light,
                Pair(
                    R.drawable.shape_visual_brief_progress_item_active_light,
                    R.drawable.shape_visual_brief_progress_item_inactive_light
                ),
                Pair(
                    TextAppearanceSpan(
                        rootContext,
                        R.style.VBriefNextUpStyleLight
                    ),
                    TextAppearanceSpan(
                        rootContext,
                        R.style.VBriefNextTitleStyleLight
                    )
                )
            )

            nextArrow.setImageDrawable(ContextCompat.getDrawable(context, icon))
            items.forEachIndexed { itemIndex, item ->
                val isActive = itemIndex <= index
                item.setBackgroundResource(
                    if (isActive) bendingStyles.first else bendingStyles.second
                )
            }

            // INVISIBLE keeps the title's space, so the row doesn't shift when there is no next
            // title, and the text is still set below.
            title.visibility = if (nextTitle.isBlank()) INVISIBLE else VISIBLE

            title.setText(
                ViewUtils.formatText(
                    resources.getString(R.string.visual_brief_progress_item_next_up),
                    nextTitle,
                    textStyles.first,
                    textStyles.second,
                ),
                TextView.BufferType.SPANNABLE
            )
        }
    }

    fun setOnArrowClick(onArrowClick: () -> Unit) {
        nextArrow.setOnClickListener { onArrowClick() }
    }

    fun start(progressItemsCount: Int) {
        // A zero or negative count keeps the current bars and avoids dividing by zero below.
        if (progressItemsCount <= 0) return
        post {
            // A reloaded feed starts the bar again: its bars replace the earlier ones.
            items.clear()
            container.removeAllViews()
            // Gaps sit only between segments, so count minus one margins come out of the width:
            // width 1000, margin 8 and five segments give (1000 - 32) / 5 = 193, and the remainder
            // is left unused.
            val barItemWidth =
                (container.width - (betweenMarginSize * (progressItemsCount - 1))) / progressItemsCount
            for (itemIndex in 0 until progressItemsCount) {
                val item = VisualBriefProgressItem(rootContext)
                val itemParams = LayoutParams(barItemWidth, singleBarHeight)
                // The last segment gets no right margin, which matches the gaps counted in the
                // width.
                val margin = if (itemIndex == progressItemsCount - 1) 0 else betweenMarginSize
                itemParams.setMargins(0, 0, margin, 0)
                item.layoutParams = itemParams
                items.add(item)
                container.addView(item)
                nextArrow.visible()
            }
        }
    }
}
