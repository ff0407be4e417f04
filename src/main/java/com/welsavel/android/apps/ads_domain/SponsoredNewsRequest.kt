/*
 * Value object that pairs a category id with a force-reload flag.
 */
package com.welsavel.android.apps.ads_domain

data class SponsoredNewsRequest(val categoryId: String, val forceReload: Boolean)
