/*
 * Groups satellite and radar entries as two separate string lists.
 */
package com.welsavel.android.apps.weather_domain.entity

data class RadarData(
    val satellite: List<String>,
    val radar: List<String>
)
