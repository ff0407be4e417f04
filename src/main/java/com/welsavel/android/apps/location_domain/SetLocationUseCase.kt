/*
 * Exposes the location type and the event stream that the LocationEvents actions feed.
 */
package com.welsavel.android.apps.location_domain

import kotlinx.coroutines.channels.ReceiveChannel

interface SetLocationUseCase : LocationEvents {
    fun getLocationType(): String?
    val events: ReceiveChannel<LocationEvent>

}
