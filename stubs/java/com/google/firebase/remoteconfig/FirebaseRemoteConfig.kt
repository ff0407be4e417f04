// Stand-in for firebase-config's FirebaseRemoteConfig. The SDK is not served here and its servers
// can't be reached: values come from the app's defaults XML, overlaid with values a run or test
// sets through setValue; nothing is fetched.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    private val defaults = ConcurrentHashMap<String, String>()

    /** Set by setDefaultsAsync, read on first use: the application may not be attached yet then. */
    @Volatile
    private var pendingDefaults: Int? = null

    /**
     * The settings, the fetch interval among them, are ignored, as nothing is ever fetched.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> =
        Tasks.forResult<Void>(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        pendingDefaults = resourceId
        return Tasks.forResult<Void>(null)
    }

    /** Always succeeds and reports newly activated values: those set for the run. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean = value(key)?.trim()?.lowercase() in TRUE_VALUES

    private fun value(key: String): String? = overrides[key] ?: loadedDefaults()[key]

    private fun loadedDefaults(): Map<String, String> {
        pendingDefaults?.let { resourceId ->
            synchronized(this) {
                if (pendingDefaults == resourceId) {
                    defaults.clear()
                    defaults.putAll(parseDefaults(applicationContext(), resourceId))
                    pendingDefaults = null
                }
            }
        }
        return defaults
    }

    /** Reads `<defaultsMap><entry><key/><value/></entry></defaultsMap>`, the SDK's defaults format. */
    private fun parseDefaults(context: Context, resourceId: Int): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val parser = context.resources.getXml(resourceId)
        try {
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) {
                            result[key.trim()] = value ?: ""
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
                event = parser.next()
            }
        } finally {
            parser.close()
        }
        return result
    }

    /** The real SDK gets its context from a provider merged from its AAR manifest; here there is none. */
    private fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
            ?: throw IllegalStateException("No application to read remote config defaults from")

    companion object {
        /** The strings the real SDK reads as true; anything else is false. */
        private val TRUE_VALUES = setOf("1", "true", "t", "yes", "y", "on")

        // Shared by every caller through the companion; setValue and clearValues, which fill it,
        // aren't in the SDK's class.
        private val overrides = ConcurrentHashMap<String, String>()

        // The SDK's public getInstance is absent, so the remoteConfig extension reaches this
        // instance instead.
        internal val instance = FirebaseRemoteConfig()

        /** Sets a value for this run, as if fetched; it replaces the default of the same key. */
        @JvmStatic
        fun setValue(key: String, value: String) {
            overrides[key] = value
        }

        /** Drops every value set for the run, leaving the defaults. */
        @JvmStatic
        fun clearValues() {
            overrides.clear()
        }
    }
}
