// Stand-in for firebase-messaging's RemoteMessage (the SDK is not served here and FCM can't be
// reached). It reads a message's Bundle the way the SDK does: data is every String extra outside
// FCM's reserved keys, and a notification block is present when gcm.n.e (or the older
// gcm.notification.e) is "1".
package com.google.firebase.messaging

import android.net.Uri
import android.os.Bundle

class RemoteMessage(bundle: Bundle?) {

    /** The message extras as received; the real SDK keeps them in a field of this name too. */
    val bundle: Bundle = bundle ?: Bundle()

    val data: Map<String, String> by lazy {
        buildMap {
            for (key in this@RemoteMessage.bundle.keySet()) {
                @Suppress("DEPRECATION")
                val value = this@RemoteMessage.bundle.get(key) as? String ?: continue
                if (RESERVED_PREFIXES.none { key.startsWith(it) } && key !in RESERVED_KEYS) {
                    put(key, value)
                }
            }
        }
    }

    val notification: Notification? by lazy {
        if (param("e") == "1") Notification(this.bundle) else null
    }

    private fun param(name: String): String? = bundle.param(name)

    /**
     * Reads only title, body and image, while the SDK's Notification also exposes icon, channel
     * id, click action, localization keys and more.
     */
    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.param("title")
        val body: String? = bundle.param("body")
        val imageUrl: Uri? = bundle.param("image")?.takeIf { it.isNotEmpty() }?.let(Uri::parse)
    }

    private companion object {
        val RESERVED_PREFIXES = listOf("google.", "gcm.n.", "gcm.notification.")
        val RESERVED_KEYS = setOf("from", "message_type", "collapse_key")

        /** A notification key under the current "gcm.n." prefix or the older "gcm.notification." one. */
        fun Bundle.param(name: String): String? = getString("gcm.n.$name") ?: getString("gcm.notification.$name")
    }
}
