/*
 * Contract for building an AdManagerAdView for a category with a listener, and for loading,
 * pausing, resuming and destroying ads.
 */
package com.welsavel.android.apps.ads_domain

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView

interface AdViewsManager {
    fun setupAdView(context: Context, category: String, adListener: AdListener): AdManagerAdView
    fun loadAd(reload: Boolean)
    fun onPause()
    fun onDestroy()
    fun onResume()
}
