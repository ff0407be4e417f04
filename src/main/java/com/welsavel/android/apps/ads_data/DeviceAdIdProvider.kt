/*
 * Suspending source of the device ID sent with every ads request.
 */
package com.welsavel.android.apps.ads_data

interface DeviceAdIdProvider {
    suspend fun getAID(): String
}
