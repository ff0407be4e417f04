/*
 * Plain latitude and longitude pair as floats, with data-class value equality.
 */
package com.welsavel.android.apps.location_domain

data class GeoCoordinates (
    val latitude: Float,
    val longitude: Float
)
