/*
 * Fetches the device's advertising id on the given IO dispatcher and keeps it in memory for later
 * calls. Until an id is stored, every call asks AdvertisingIdClient again.
 */
package com.welsavel.android.apps.ads_data

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implementation of DeviceAdIdProvider to get a User Ad (Advertising) Id.
 */
class AdIdProviderImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : DeviceAdIdProvider {

    /**
     * The string "null" marks that no id has been stored yet, and it is also what callers get back
     * in that case.
     */
    private var id: String = "null"

    override suspend fun getAID(): String = withContext(ioDispatcher) {
        if (id == "null") {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // With limited ad tracking on, no id is stored, so the call returns "null" and the
                // next call retries.
                if (!adInfo.isLimitAdTrackingEnabled) {
                    id = adInfo.id!!
                }
            } catch (e: Exception) {
                // A failure is logged and reported to Crashlytics, and the id stays "null".
                Timber.d("No google play services.")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        return@withContext id
    }

}
