/*
 * Summary outcomes of getting the user's location, used as the interactor's output.
 */
package com.welsavel.android.apps.location_domain

enum class LocationRetrieveState {
    UNKNOWN,
    DENIED,
    RETRIEVED_GPS,
    RETRIEVED_ZIP
}
