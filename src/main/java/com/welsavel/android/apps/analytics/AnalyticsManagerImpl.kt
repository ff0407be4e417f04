/*
 * Logs each event to Firebase Analytics under its name, spreading any payload pairs into a Bundle,
 * or passing null params when there is no payload.
 */
package com.welsavel.android.apps.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal class AnalyticsManagerImpl : AnalyticsManager {

    override fun fireEvent(event: AnalyticsEvent) {
        Firebase.analytics.logEvent(
            event.name,
            event.payload?.let { bundleOf(*it) }
        )
    }

}
