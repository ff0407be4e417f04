/*
 * Decides whether an article link opens in a Chrome Custom Tab, and launches that tab with a dark
 * toolbar and a fade-in transition. The decision checks a provider list read from remote config.
 * When launching fails for lack of a handling activity, the error goes to the caller's onError
 * callback.
 */
package com.welsavel.android.apps.news_presentation.presentation.cct

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news.R

import kotlin.Unit

class ChromeCustomTabsHandlerImpl(
    private val remoteConfigManager: RemoteConfigManager
) : ChromeCustomTabsHandler {

    override fun openChromeCustomTab(context: Context, url: String, exitAnim: Int, onError: () -> Unit) {
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.surface_l1_dark))
                .build()
            // If launchUrl throws ActivityNotFoundException, the transition override below is
            // skipped and control goes straight to onError.
            customTabsIntent.launchUrl(context, Uri.parse(url))

            (context as Activity).overridePendingTransition(
                android.R.anim.fade_in,
                exitAnim
            )

        } catch (activityNotFoundException: ActivityNotFoundException) {
            activityNotFoundException.printStackTrace()
            onError.invoke()
        }
    }

    override fun shouldOpenInCct(url: String, contentProvider: String): Boolean {
        val isHttps = url.contains("https")

        val shouldOpenInCustomTabs =
            remoteConfigManager.getProvidersWhichOpenInCustomTabs().contains(contentProvider)
                    || !isHttps

        return shouldOpenInCustomTabs
    }
}
