/*
 * Contract for per-ad-unit loading flags and load timestamps, each keyed by ad unit id.
 */
package com.welsavel.android.apps.common_domain.settings

interface AdSettings {
    fun getAdLoadingStatus(adUnitId: String): Boolean
    fun saveAdLoadingStatus(adUnitId: String, status: Boolean)
    fun getLoadAdTime(adUnitId: String): Long
    fun saveLoadAdTime(adUnitId: String, time: Long)
}
