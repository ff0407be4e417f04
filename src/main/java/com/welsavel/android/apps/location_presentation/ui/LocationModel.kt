/*
 * Location screen texts, defaulting to empty strings and a null zip code; all properties are
 * private.
 */
package com.welsavel.android.apps.location_presentation.ui

data class LocationModel(
    private val header: String = "",
    private val description: String = "",
    private val locationText: String = "",
    private val zipCodeText: String? = null
)
