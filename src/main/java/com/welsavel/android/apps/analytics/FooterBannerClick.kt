/*
 * An analytics event with no fields of its own, so the superclass receives just its constant name.
 */
package com.welsavel.android.apps.analytics

class FooterBannerClick : AnalyticsEvent("footer_banner_click")
