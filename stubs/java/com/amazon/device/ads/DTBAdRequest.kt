// Stand-ins for the Amazon Publisher Services (APS/DTB) ads SDK's public bid API: DTBAdRequest,
// DTBAdSize, DTBAdCallback, DTBAdResponse and AdError. The SDK is not served here and its servers
// can't be reached: every bid request answers "no fill".
package com.amazon.device.ads

import android.os.Handler
import android.os.Looper

class DTBAdSize(val width: Int, val height: Int, val slotUUID: String)

class DTBAdRequest {

    private val sizes = mutableListOf<DTBAdSize>()

    /**
     * Sizes are kept but never read; the SDK sends them in its bid request.
     */
    fun setSizes(vararg adSizes: DTBAdSize) {
        sizes.clear()
        sizes.addAll(adSizes)
    }

    /** Answers onFailure on the main thread. */
    fun loadAd(callback: DTBAdCallback) {
        Handler(Looper.getMainLooper()).post {
            callback.onFailure(AdError(AdError.ErrorCode.NO_FILL, "No fill"))
        }
    }
}

interface DTBAdCallback {
    fun onFailure(adError: AdError)
    fun onSuccess(adResponse: DTBAdResponse)
}

/** Never made here: no bid is ever won. */
class DTBAdResponse private constructor(
    val defaultDisplayAdsRequestCustomParams: Map<String, List<String>>
)

class AdError(val code: ErrorCode, val message: String) {
    enum class ErrorCode { NO_FILL }
}
