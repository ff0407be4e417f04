/*
 * Declares the contract for deciding whether a link opens in a custom tab and for launching one.
 */
package com.welsavel.android.apps.news_presentation.presentation.cct

import android.content.Context

import kotlin.Unit

interface ChromeCustomTabsHandler {

    fun shouldOpenInCct(url: String, contentProvider: String): Boolean

    fun openChromeCustomTab(context: Context, url: String, exitAnim: Int, onError: () -> Unit)
}
