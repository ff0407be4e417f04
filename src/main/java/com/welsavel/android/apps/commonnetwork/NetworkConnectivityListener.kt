/*
 * A single synchronous check, so callers can decide before each request without waiting for a
 * callback.
 */
package com.welsavel.android.apps.commonnetwork

/**
 * Tells repositories whether to try the network or answer from their caches at once.
 */
interface NetworkConnectivityListener {
    fun isNetworkConnected(): Boolean
}
