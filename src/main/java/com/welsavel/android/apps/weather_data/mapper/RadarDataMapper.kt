/*
 * Wraps the satellite and radar fields of a radar API response in the domain RadarData, giving
 * null when the response itself is null.
 */
package com.welsavel.android.apps.weather_data.mapper

import com.welsavel.android.apps.weather_data.network.entity.RadarResponse
import com.welsavel.android.apps.weather_domain.entity.RadarData

internal class RadarDataMapper : WeatherMapper<RadarResponse?, RadarData?> {

    override fun map(source: RadarResponse?): RadarData? {
        return source?.let {
            RadarData(
                satellite = source.satellite,
                radar = source.radar
            )
        }
    }

}
