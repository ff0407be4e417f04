/*
 * Carries the weather shown during onboarding: the location retrieval state, the city, readings as
 * Short values, a text description, an icon code and the daily forecast list.
 */
package com.welsavel.android.apps.personalization_domain.entity

import com.welsavel.android.apps.location_domain.LocationRetrieveState
import com.welsavel.android.apps.weather_domain.entity.DayItem

data class OnboardingWeatherState(
    val locationRetrieveState : LocationRetrieveState,
    val city: String,
    val currentTemperature: Short,
    val maxTemperature: Short,
    val minTemperature: Short,
    val chanceOfRain: Short,
    val humidity: Short,
    val weatherText: String,
    val feelsLike: Short,
    val iconCode: Short,
    val dailyForecast: List<DayItem>
)
