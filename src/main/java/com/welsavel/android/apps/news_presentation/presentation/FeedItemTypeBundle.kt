package com.welsavel.android.apps.news_presentation.presentation

/**
 * One element of a loaded feed as the mappers take it: an Article, a WeatherData or a
 * SponsoredBlock. Feed.data is a List<Any>, so this names Any.
 */
typealias FeedItemTypeBundle = Any
