/*
 * Feed payload held as an untyped list, so consumers must cast each element.
 */
package com.welsavel.android.apps.news_domain.entity

data class Feed(val data: List<Any>, val contentProvider: String)
