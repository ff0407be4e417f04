/*
 * Exposes two small-banner id strings as read-only properties.
 */
package com.welsavel.android.apps.ads_domain

interface BannerIdProvider {
    val smallBannerId: String
    val amazonSmallBannerId: String
}
