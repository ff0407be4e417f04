/*
 * Builds one small banner view and runs a header bid before each banner load. setupAdView must be
 * called first: it stores the view and category, and the lifecycle methods and loadAd work only on
 * that stored view. loadAd asks Amazon for a bid. Its callback then loads the banner, with the
 * bid's keys on success or without them on failure, and both outcomes add the same category,
 * version and language targeting.
 */
package com.welsavel.android.apps.ads_data

import android.content.Context
import android.view.View
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.welsavel.android.apps.ads_domain.AdViewsManager
import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.common_domain.settings.AdSettings
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import timber.log.Timber

/**
 * Helper class to create and load the small banner ad view.
 */
class AdViewsManagerImpl(
    private val versionName: String,
    private val adIdsManager: BannerIdProvider,
    private val localeSettings: AppLocaleSettings,
    private val adSettings: AdSettings
) : AdViewsManager {

    /**
     * Null before setupAdView and after onDestroy; every other method does nothing while it is
     * null.
     */
    private var view: AdManagerAdView? = null
    /**
     * Sent as the "pathname" targeting value and used as the key when saving the ad status.
     */
    private var category: String? = null

    override fun setupAdView(
        context: Context,
        category: String,
        listener: AdListener
    ): AdManagerAdView {
        val adView = AdManagerAdView(context)
        // A fixed 320x50 banner, the same size as the Amazon slot requested in loadAd.
        adView.setAdSize(AdSize.BANNER)
        adView.id = View.generateViewId()
        adView.adUnitId = adIdsManager.smallBannerId
        listener?.let {
            adView.adListener = it
        }
        // Each call replaces the stored view and category, so later calls act only on the newest
        // view.
        this.view = adView
        this.category = category
        return adView
    }

    override fun onResume() {
        view?.resume()
    }

    override fun onPause() {
        view?.pause()
    }

    override fun onDestroy() {
        view?.destroy()
        // Clearing the view makes later loadAd, onResume and onPause calls do nothing.
        view = null
    }

    /**
     * Requests an Amazon bid first, then loads the banner ad.
     */
    override fun loadAd(isFromVBrief: Boolean) {
        view?.let { adView ->

            val dtbAdRequest = DTBAdRequest()
            // One 320x50 slot under the Amazon banner id, matching the banner size set in
            // setupAdView.
            dtbAdRequest.setSizes(DTBAdSize(320, 50, adIdsManager.amazonSmallBannerId))


            val dtbAdCallback: DTBAdCallback = object : DTBAdCallback {
                override fun onFailure(adError: AdError) {
                    Timber.e("Amazon ad load has failed: %s", adError.message)
                    // Amazon failed use our Banner ad.
                    val regularAdRequest: AdRequest = AdManagerAdRequest.Builder()
                        .applyCustomTargeting()
                        .build()
                    // Without a bid, only the app's own targeting keys are sent.
                    adView.loadAd(regularAdRequest)

                    // Mark that ad was loaded.
                    category?.let {
                        if (isFromVBrief) {
                            // The status is saved right after loadAd is started, not when the ad
                            // has finished loading, and only for calls with isFromVBrief true.
                            adSettings.saveAdLoadingStatus(it, true)
                        }
                    }
                }

                override fun onSuccess(adResponse: DTBAdResponse) {
                    val adBuilder = AdManagerAdRequest.Builder()
                    // The bid's amzn_* keys go in first, then the app's own targeting keys.
                    for ((key, values) in adResponse.defaultDisplayAdsRequestCustomParams) {
                        // Each bid key is added with its list of values.
                        adBuilder.addCustomTargeting(key, values)
                    }

                    adBuilder.applyCustomTargeting()
                    adView.loadAd(adBuilder.build())
                    // Mark that ad was loaded.
                    category?.let {
                        if (isFromVBrief) {
                            adSettings.saveAdLoadingStatus(it, true)
                        }
                    }
                }
            }
            // The request runs asynchronously, and exactly one of the two callbacks above then
            // loads the banner into the view captured when loadAd was called.
            dtbAdRequest.loadAd(dtbAdCallback)

        }
    }

    // Adds the category, app version and language targeting keys
    private fun AdManagerAdRequest.Builder.applyCustomTargeting(): AdManagerAdRequest.Builder {
        // A null category is sent as an empty string. For example, category "news" and version
        // "1.2" give pathname=news, mp_app_version=1.2 and the current locale as language.
        this.addCustomTargeting("pathname", category ?: "")
        this.addCustomTargeting("mp_app_version", versionName)
        this.addCustomTargeting("language", localeSettings.getLocale())
        return this
    }
}
