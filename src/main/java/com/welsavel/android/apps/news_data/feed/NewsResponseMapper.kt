/*
 * Contract for turning a category id paired with a feed response into a list of domain articles.
 */
package com.welsavel.android.apps.news_data.feed

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.news_data.network.FeedResponse
import com.welsavel.android.apps.news_domain.entity.Article

interface NewsResponseMapper : Mapper<Pair<String, FeedResponse>, List<Article>> {
}
