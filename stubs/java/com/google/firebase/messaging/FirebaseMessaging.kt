// Stand-in for firebase-messaging's FirebaseMessaging. The SDK is not served here and FCM can't be
// reached: topic subscriptions complete at once and are only kept in memory so a run can show them.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections

/**
 * subscribedTopics isn't in the SDK's class, and topic names skip the SDK's format check.
 */
class FirebaseMessaging private constructor() {

    /** Topics subscribed to and not unsubscribed from since. */
    val subscribedTopics: MutableSet<String> = Collections.synchronizedSet(linkedSetOf())

    fun subscribeToTopic(topic: String): Task<Void> {
        subscribedTopics.add(topic)
        return Tasks.forResult<Void>(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        subscribedTopics.remove(topic)
        return Tasks.forResult<Void>(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
