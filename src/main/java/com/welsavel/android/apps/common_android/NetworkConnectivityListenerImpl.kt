/*
 * Reports internet reachability through ConnectivityManager, using the active network first and
 * otherwise the first entry of allNetworks.
 */
package com.welsavel.android.apps.common_android

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener

class NetworkConnectivityListenerImpl(
    private val connectivityManager: ConnectivityManager
) : NetworkConnectivityListener {
    override fun isNetworkConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            // Having a network is not enough: it must advertise NET_CAPABILITY_INTERNET, and null
            // capabilities count as disconnected.
            return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ?: false
        } else {
            // Without an active network, check the first known one
            val allNetworks = connectivityManager.allNetworks
            if (allNetworks.isNotEmpty()) {
                return connectivityManager.getNetworkCapabilities(allNetworks[0])?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) ?: false
            } else {
                // An empty network list is reported as not connected.
                return false
            }
        }
    }

}
