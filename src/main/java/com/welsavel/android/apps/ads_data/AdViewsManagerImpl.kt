package com.welsavel.android.apps.ads_data

import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import androidx.appcompat.`R$style`
import com.amazon.aps.shared.APSAnalytics
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DtbDeviceRegistration
import com.amazon.device.ads.`DtbDeviceRegistration$$ExternalSyntheticLambda0`
import com.amazon.device.ads.DtbLog
import com.amazon.device.ads.DtbPricePoint
import com.amazon.device.ads.DtbSharedPreferences
import com.amazon.device.ads.DtbThreadService
import com.welsavel.android.apps.ads_domain.AdViewsManager
import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.common_domain.settings.AdSettings
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.BaseAdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.internal.ads.zzbbu
import com.google.android.gms.internal.ads.zzbdp
import com.google.android.gms.internal.ads.zzbdq
import com.google.android.gms.internal.ads.zzbds
import com.google.gson.Gson
import timber.log.Timber
import java.util.Collections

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
     * Only the last view from setupAdView is kept; lifecycle calls and loadAd do nothing while it
     * is null.
     */
    private var view: AdManagerAdView? = null
    private var category: String? = null

    override fun setupAdView(
        context: Context?,
        category: String?,
        listener: AdListener?
    ): AdManagerAdView {
        val adView = AdManagerAdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.id = View.generateViewId()
        adView.adUnitId = adIdsManager.getSmallBannerId()
        listener?.let {
            adView.adListener = it
        }
        // A later call replaces the view and category that lifecycle calls and loadAd act on.
        this.view = adView
        this.category = category
        return adView
    }

    override fun onResume() {
        val adView: BaseAdView? = view
        if (adView != null) {
            val adViewCore: zzbds = adView.zza
            try {
                val adManager: zzbbu? = adViewCore.zzj
                // A null zzj means nothing is called; RemoteException is logged and not rethrown.
                adManager?.zzg()
            } catch (e: RemoteException) {
                `R$style`.zzl("#007 Could not call remote method.", e)
            }
        }
    }

    override fun onPause() {
        val adView: BaseAdView? = view
        if (adView != null) {
            val adViewCore: zzbds = adView.zza
            try {
                val adManager: zzbbu? = adViewCore.zzj
                adManager?.zzf()
            } catch (e: RemoteException) {
                `R$style`.zzl("#007 Could not call remote method.", e)
            }
        }
    }

    override fun onDestroy() {
        val adView: BaseAdView? = view
        if (adView != null) {
            val adViewCore: zzbds = adView.zza
            try {
                val adManager: zzbbu? = adViewCore.zzj
                adManager?.zzc()
            } catch (e: RemoteException) {
                `R$style`.zzl("#007 Could not call remote method.", e)
            }
        }
        // Cleared so later lifecycle calls and loadAd do nothing.
        view = null
    }

    /**
     * Requests an Amazon bid first, then loads the banner ad.
     */
    override fun loadAd(isFromVBrief: Boolean) {
        // With no view set, no bid or ad request is made.
        view?.let { adView ->

            val dtbAdRequest = DTBAdRequest()
            Gson()
            // One 320x50 size, matching the AdSize.BANNER set in setupAdView.
            val dtbAdSizes = arrayOf(
                DTBAdSize(
                    320,
                    50, 1, adIdsManager.getAmazonSmallBannerId()
                )
            )

            // Cleared first so the request holds only the sizes added below.
            dtbAdRequest.adSizes.clear()
            DtbLog.info("DTBAdRequest", "Setting 1 AdSize(s) to the ad request.")
            for (adSize in dtbAdSizes) {
                if (adSize == null) {
                    throw IllegalArgumentException("DTBAdSize cannot be null.")
                }
                dtbAdRequest.adSizes.add(adSize)
            }


            val dtbAdCallback: DTBAdCallback = object : DTBAdCallback {
                override fun onFailure(adError: AdError) {
                    Timber.e("Amazon ad load has failed: %s", adError.message)
                    // Amazon failed use our Banner ad.
                    val regularAdRequest: AdRequest = AdManagerAdRequest.Builder()
                        .applyCustomTargeting()
                        .build()
                    // On Amazon failure the banner still loads, with custom targeting only.
                    adView.zza.zzg(regularAdRequest.zza)

                    // Mark that ad was loaded.
                    category?.let {
                        // Loading status is saved only when the call came with isFromVBrief and a
                        // category was set.
                        if (isFromVBrief) {
                            adSettings.saveAdLoadingStatus(it, true)
                        }
                    }
                }

                override fun onSuccess(adResponse: DTBAdResponse) {
                    val adBuilder = AdManagerAdRequest.Builder()
                    // Without price points no amzn keys are added.
                    if (adResponse.pricepoints.size > 0) {
                        val adKey = "amzn_b"
                        val customParams = HashMap<Any?, Any?>()
                        try {
                            // A video response adds no keys, so the request carries only the
                            // custom targeting.
                            if (!adResponse.isVideo) {
                                if (adResponse.pricepoints.size > 0) {
                                    customParams["amzn_b"] = Collections.singletonList(adResponse.bidId)
                                    customParams[if (adResponse.isVideo) "amzn_vid" else adKey] =
                                        Collections.singletonList(adResponse.bidId)
                                    customParams["amzn_h"] = Collections.singletonList(
                                        DtbSharedPreferences.getInstance().aaxHostname
                                    )
                                    val firstSize = ArrayList(adResponse.pricepoints.keys)[0] as DTBAdSize
                                    // Each pass overwrites amznslots, so only the last price point
                                    // of the first size is sent, e.g. points [a, b] give [b].
                                    for (pricePoint in adResponse.pricepoints[firstSize] as List<DtbPricePoint>) {
                                        customParams["amznslots"] = Collections.singletonList(pricePoint.pricePoint)
                                    }
                                }
                                // kvpDictionary is added last, so its entries replace any
                                // same-named keys set above.
                                customParams.putAll(adResponse.kvpDictionary)
                            }
                        } catch (e: RuntimeException) {
                            DtbLog.error(
                                "DTBAdResponse",
                                "Fail to execute getDefaultDisplayAdsRequestCustomParams method"
                            )
                            APSAnalytics.logEvent(
                                2, "Fail to execute getDefaultDisplayAdsRequestCustomParams method", e
                            )
                        }
                        // Each key must be a String and each value a List; values are
                        // comma-joined, e.g. [x, y] becomes "x,y", and null values are skipped.
                        for ((key, value) in customParams) {
                            if (value != null) {
                                val requestConfig: zzbdp = adBuilder.zza
                                requestConfig.zze.putString(key as String, TextUtils.join(",", value as List<*>))
                            }
                        }
                    }

                    adBuilder.applyCustomTargeting()
                    val adRequest = zzbdq(adBuilder.zza)
                    adView.zza.zzg(adRequest)
                    // Mark that ad was loaded.
                    category?.let {
                        if (isFromVBrief) {
                            adSettings.saveAdLoadingStatus(it, true)
                        }
                    }
                }
            }
            try {
                dtbAdRequest.callback = dtbAdCallback
                if (dtbAdRequest.adSizes.size <= 0) {
                    throw IllegalArgumentException("Please set at least one ad size in the request.")
                }
                // A request object loads once; the flag is set before loading so a second use
                // returns early.
                if (dtbAdRequest.requestHasBeenUsed) {
                    DtbLog.error(
                        "DTBAdRequest",
                        "This ad request object is already used for loading an ad. Please create a new instance to load the Ad."
                    )
                    return
                }
                dtbAdRequest.requestHasBeenUsed = true
                // The registration instance is created once, then its task is queued before the
                // bid request.
                if (DtbDeviceRegistration.dtbDeviceRegistrationInstance == null) {
                    DtbDeviceRegistration.dtbDeviceRegistrationInstance = DtbDeviceRegistration()
                }
                DtbThreadService.threadServiceInstance.execute(`DtbDeviceRegistration$$ExternalSyntheticLambda0`.INSTANCE)
                for (adSize in dtbAdRequest.adSizes as ArrayList<DTBAdSize>) {
                    // Keys each slot UUID by "WIDTHxHEIGHT", e.g. "320x50".
                    dtbAdRequest.sizeSlotUUIDMap.put("${adSize.width}x${adSize.height}", adSize.slotUUID)
                }
                try {
                    // Exceptions from the load are logged and swallowed rather than thrown to the
                    // caller.
                    dtbAdRequest.internalLoadAd()
                } catch (e: Exception) {
                    DtbLog.error("DTBAdRequest", "Unknown exception occured in DTB ad call.")
                    APSAnalytics.logEvent(1, "Unknown exception occured in DTB ad call.", e)
                }
            } catch (e: RuntimeException) {
                // A RuntimeException before internalLoadAd means no load is started for this
                // request.
                DtbLog.error("DTBAdRequest", "Fail to execute loadAd method")
                APSAnalytics.logEvent(1, "Fail to execute loadAd method", e)
            }

        }
    }

    // Adds the category, app version and language targeting keys
    private fun AdManagerAdRequest.Builder.applyCustomTargeting(): AdManagerAdRequest.Builder {
        // A missing category sends an empty pathname.
        this.addCustomTargeting("pathname", category ?: "")
        this.addCustomTargeting("mp_app_version", versionName)
        this.addCustomTargeting("language", localeSettings.getLocale())
        return this
    }
}
