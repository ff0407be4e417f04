/*
 * Fixes the AdapterDelegate item type to FeedItem, giving the feed delegates one shared base.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.news_domain.entity.FeedItem

abstract class FeedAdapterDelegate : AdapterDelegate<FeedItem>()
