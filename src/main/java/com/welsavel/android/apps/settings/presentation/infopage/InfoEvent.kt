/*
 * Gives the info screens two fixed PageViewType values, so each page view is reported under the
 * same section however it is opened.
 */
package com.welsavel.android.apps.settings.presentation.infopage

import com.welsavel.android.apps.analytics.PageViewType

/**
 * App sections the page views of FragmentContentObserver are reported under: an info page
 * (terms, privacy, ad opt-out) is a settings page; a story opened from the feed is an article.
 */
internal object InfoEvent {
    const val TYPE_PAGE_VIEW_INFO = PageViewType.SETTINGS
    const val TYPE_PAGE_VIEW_LINK = PageViewType.ARTICLE
}
