/*
 * Contract for reading the app locale string, and for saving it.
 */
package com.welsavel.android.apps.common_domain.settings

interface AppLocaleSettings {
    fun getLocale(): String
    val localee: String
    fun saveLocale(locale: String)
}
