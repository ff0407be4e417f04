/*
 * Turns the Firebase app instance id task into a suspending call on the IO dispatcher, resuming
 * with the id on success, throwing on failure and returning null on cancellation.
 */
package com.welsavel.android.apps.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FirebaseAnalyticsIdProvider constructor(
    private val ioDispatcher: CoroutineDispatcher,
) : AnalyticsIdProvider {

    override suspend fun getAnalyticsId(): String? =
        withContext(ioDispatcher) {
            // suspendCoroutine may be resumed only once, and each task outcome reaches exactly one
            // resume, because the completion listener acts only on success.
            suspendCoroutine<String?> { continuation ->
                val firebaseAnalytics = Firebase.analytics
                val task = firebaseAnalytics.appInstanceId
                task.addOnCompleteListener {
                    // Failed and cancelled tasks are handled by the listeners below.
                    if (it.isSuccessful) {
                        continuation.resumeWith(
                            Result.success(it.result)
                        )
                    }
                }
                // A failed task makes getAnalyticsId throw the task's exception to its caller.
                task.addOnFailureListener { continuation.resumeWithException(it) }
                // Cancellation is not treated as an error: the caller gets null.
                task.addOnCanceledListener { continuation.resume(null) }
            }
        }

}
