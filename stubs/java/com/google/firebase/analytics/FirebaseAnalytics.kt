// Stand-in for firebase-analytics' FirebaseAnalytics. The SDK is not served here and its servers
// can't be reached: events and user properties are only recorded in memory so a run can show them.
package com.google.firebase.analytics

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections
import java.util.UUID

class FirebaseAnalytics private constructor() {

    /** Every logEvent call in order, name with its parameters. */
    val loggedEvents: MutableList<Pair<String, Bundle?>> = Collections.synchronizedList(mutableListOf())

    /** The last value set for each user property. */
    val userProperties: MutableMap<String, String?> = Collections.synchronizedMap(mutableMapOf())

    /** Made once per process: there is no installation to read an id from. */
    val appInstanceId: Task<String> = Tasks.forResult(UUID.randomUUID().toString().replace("-", ""))

    /**
     * Nothing is checked or sent: any name and parameters are kept as given, where the SDK
     * validates and uploads events.
     */
    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    internal companion object {
        val instance = FirebaseAnalytics()
    }
}
