// Stand-ins for play-services-ads' banner types: AdSize, AdRequest, AdListener, LoadAdError and
// BaseAdView. The SDK is not served here and its servers can't be reached: every ad request
// answers "no fill".
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

/** Custom targeting sent with the request, key to comma-joined values. */
open class AdRequest internal constructor(val customTargeting: Bundle)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
}

class LoadAdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message, domain=$domain)"
}

/** An empty view: a request never fills it. */
abstract class BaseAdView internal constructor(context: Context) : FrameLayout(context) {

    private var destroyed = false
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /** Nothing is ever shown, so the size is not kept. */
    fun setAdSize(adSize: AdSize) {}

    /** Answers on the main thread, as the SDK does, unless the view is destroyed first. */
    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            if (!destroyed) {
                adListener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }

    /**
     * Empty, where the SDK's view pauses and resumes its refresh and rendering.
     */
    fun pause() {}

    fun resume() {}

    /**
     * Only stops a pending answer; the SDK's destroy also tears the view's ad down.
     */
    fun destroy() {
        destroyed = true
    }

    private companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
