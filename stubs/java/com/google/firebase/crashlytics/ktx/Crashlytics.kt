// Stand-in for firebase-crashlytics-ktx's Firebase.crashlytics (the SDK is not served here and
// its servers can't be reached).
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
