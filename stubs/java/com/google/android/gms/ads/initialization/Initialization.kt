// Stand-ins for play-services-ads' initialization callback types (the SDK is not served here and
// its servers can't be reached).
package com.google.android.gms.ads.initialization

/**
 * Empty, unlike the SDK's, which gives each adapter's status.
 */
interface InitializationStatus

interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus?)
}
