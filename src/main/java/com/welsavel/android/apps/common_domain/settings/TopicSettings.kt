package com.welsavel.android.apps.common_domain.settings

/**
 * Only the time zone can be saved; OS and app versions are read-only here. Each getter returns
 * null while nothing is stored under its key.
 */
interface TopicSettings {
    fun getOsVersion(): String?
    fun getAppVersion(): String?
    fun getTimeZone(): String?
    fun saveTimeZone(timeZone: String)
}
