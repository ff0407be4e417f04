/*
 * Persists several fetch timestamps as Long values, plus heartbeat fire times kept separately for
 * each interval.
 */
package com.welsavel.android.apps.widget_domain.storage

interface FetchTimeStorage {
    fun saveOnEnableFetchTime(time: Long)
    fun getIsOnEnabledFetching(): Boolean
    fun saveFetchContentTime(time: Long)
    fun getFetchContentTime(): Long
    /**
     * When no time is passed, the current System.currentTimeMillis() value is stored.
     */
    fun saveFetchAppsTime(time: Long = System.currentTimeMillis())
    fun getFetchAppsTime(): Long
    fun saveHeartbeatEventFireTime(interval: Int, time: Long)
    fun getHeartbeatEventFireTime(interval: Int): Long
    fun isStorageEmpty(): Boolean
}
