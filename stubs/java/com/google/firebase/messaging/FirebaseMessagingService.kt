// Stand-in for firebase-messaging's FirebaseMessagingService. The SDK is not served here and FCM
// can't be reached: a run delivers a push by starting the service with an Intent whose extras are
// the message (FCM's wire keys), or with the NEW_TOKEN action and a "token" extra.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Handled on the main thread here, while the SDK calls onMessageReceived and onNewToken on
        // a background thread.
        intent?.let { handleIntent(it) }
        stopSelfResult(startId)
        return START_NOT_STICKY
    }

    /** A NEW_TOKEN intent goes to onNewToken; any other intent's extras become a RemoteMessage. */
    open fun handleIntent(intent: Intent) {
        if (intent.action == ACTION_NEW_TOKEN) {
            onNewToken(intent.getStringExtra("token").orEmpty())
        } else {
            onMessageReceived(RemoteMessage(intent.extras))
        }
    }

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    private companion object {
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
