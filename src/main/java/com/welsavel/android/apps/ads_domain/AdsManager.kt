/*
 * Suspending contract that triggers a nullable list of ad URLs.
 */
package com.welsavel.android.apps.ads_domain

interface AdsManager {
    suspend fun triggerAdUrls(urls: List<String>?)
}
