/*
 * Reads ad unit ids from string resources once, when constructed. The small feed id and the small
 * Amazon id are exposed through BannerIdProvider; the large feed, large Amazon and Amazon
 * full-screen ids stay private.
 */
package com.welsavel.android.apps.news

import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.common_android.presentation.ResourceResolver

class AdsIdProviderImpl(
    resourceResolver: ResourceResolver,
) : BannerIdProvider {
    private val largeFeedBannerId = resourceResolver.getString(R.string.banner_id_feed_large)
    override val smallBannerId = resourceResolver.getString(R.string.banner_id_feed_small)
    private val amazonFullScreenAdBannerId = resourceResolver.getString(R.string.amazon_interstitial)
    private val amazonLargeAdBannerId = resourceResolver.getString(R.string.amazon_banner_large)
    override val amazonSmallBannerId = resourceResolver.getString(R.string.amazon_banner_small)
}
