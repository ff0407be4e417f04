// Stand-in for firebase-analytics-ktx's Firebase.analytics (the SDK is not served here and its
// servers can't be reached).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Needs no initialized FirebaseApp, unlike the library's.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
