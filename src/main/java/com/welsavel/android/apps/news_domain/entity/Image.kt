/*
 * Image reference whose url is required and whose title may be null.
 */
package com.welsavel.android.apps.news_domain.entity

data class Image(val title: String?, val url: String)
