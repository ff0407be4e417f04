/*
 * Screen state for a connectivity error that still carries a list of feed items.
 */
package com.welsavel.android.apps.news_presentation.presentation

import com.welsavel.android.apps.news_domain.entity.FeedItem

internal class ConnectivityError(val data: List<FeedItem>) : ScreenState()
