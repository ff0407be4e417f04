/*
 * Implements PerformOnViewedRequestUseCase and receives an AdsManager through its constructor.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

import com.welsavel.android.apps.ads_domain.AdsManager

class PerformOnViewedRequestInteractor(
    private val adsManager: AdsManager,
) : PerformOnViewedRequestUseCase
