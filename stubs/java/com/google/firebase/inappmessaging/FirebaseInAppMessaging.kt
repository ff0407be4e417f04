// Stand-in for firebase-inappmessaging's FirebaseInAppMessaging and its click listener. The SDK is
// not served here and its servers can't be reached, so no campaign is ever shown: listeners are
// kept but never called.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseInAppMessaging private constructor() {

    /**
     * Listeners stay for the life of the process, since the SDK's removeClickListener is not
     * provided.
     */
    private val clickListeners = CopyOnWriteArrayList<FirebaseInAppMessagingClickListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        clickListeners.add(listener)
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}

interface FirebaseInAppMessagingClickListener {
    fun messageClicked(inAppMessage: InAppMessage, action: Action)
}
