/*
 * Reads the device's advertising ID through Play services and logs it, turning any failure into a
 * null result.
 */
package com.welsavel.android.apps.widget_data

import android.content.Context

import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.google.android.gms.ads.identifier.AdvertisingIdClient

import timber.log.Timber

class AdvertisementIdProviderImpl(private val context: Context) : AdvertisementIdProvider {

    override fun getUserAAID(): String? {
        return try {
            // Play services rejects this call on the main thread; that exception, like any other,
            // ends in the null return below.
            val aaidString = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            Timber.d("AAID - $aaidString")
            aaidString
        } catch (e: Exception) {
            Timber.d("Error: ${e.message}")
            null
        }
    }
}
