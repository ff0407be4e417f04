// Stand-ins for play-services-ads' Ad Manager banner view and request (the SDK is not served here
// and its servers can't be reached; requests answer "no fill").
package com.google.android.gms.ads.admanager

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.BaseAdView

class AdManagerAdView(context: Context) : BaseAdView(context)

class AdManagerAdRequest private constructor(customTargeting: Bundle) : AdRequest(customTargeting) {

    class Builder {
        private val customTargeting = Bundle()

        fun addCustomTargeting(key: String, value: String): Builder = apply {
            customTargeting.putString(key, value)
        }

        /** Values are sent comma-joined, as the SDK does. */
        fun addCustomTargeting(key: String, values: List<String>): Builder = apply {
            customTargeting.putString(key, values.joinToString(","))
        }

        fun build() = AdManagerAdRequest(Bundle(customTargeting))
    }
}
