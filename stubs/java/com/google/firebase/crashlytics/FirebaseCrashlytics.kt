// Stand-in for firebase-crashlytics' FirebaseCrashlytics. The SDK is not served here and its
// servers can't be reached: non-fatal reports are only kept in memory so a run can show them.
package com.google.firebase.crashlytics

import java.util.Collections

/**
 * Its public recordedExceptions list has no counterpart in the SDK's class.
 */
class FirebaseCrashlytics private constructor() {

    /** Every recordException call in order. */
    val recordedExceptions: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
