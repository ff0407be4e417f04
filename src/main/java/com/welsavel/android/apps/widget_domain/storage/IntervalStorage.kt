/*
 * Reads and writes two rotation intervals as Long values, one for installed apps and one for apps.
 */
package com.welsavel.android.apps.widget_domain.storage

interface IntervalStorage {
    fun getInstalledAppsRotationInterval(): Long

    fun getAppsRotationInterval(): Long

    fun saveInstalledAppsRotationInterval(intervalMillis: Long)

    fun saveAppsRotationInterval(intervalMillis: Long)
}
