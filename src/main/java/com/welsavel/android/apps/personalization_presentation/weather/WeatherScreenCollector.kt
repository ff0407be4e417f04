/*
 * Turns each OnboardingWeatherState into a WeatherScreenState made of preformatted strings and
 * drawable ids, then passes it downstream. WeatherScreenFlow creates one of these for every
 * collection. It reads the locale settings, icon resolver and string resolver from the view model
 * each time a value arrives, so a changed locale or resource shows up in the next emitted state.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_domain.entity.OnboardingWeatherState
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_presentation.presentation.getDayNames
import com.welsavel.android.apps.weather_presentation.presentation.getTemperatureOrPlaceholder

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

internal class WeatherScreenCollector(
    private val collector: FlowCollector<WeatherScreenState>,
    private val model: OnboardingWeatherViewModel,
) : FlowCollector<OnboardingWeatherState> {

    override suspend fun emit(value: OnboardingWeatherState) {
        // Only the exact "en-us" locale gets the GPS prompt; all others are asked for a zip code
        val isDefaultLocale = model.localeSettings.getLocale() == "en-us"
        @StringRes val messageRes = if (isDefaultLocale)
            R.string.weather_set_gps
        else
            R.string.weather_set_zip_code

        // Plain string conversion, unlike the other temperatures, which all go through
        // getTemperatureOrPlaceholder.
        val temperature = "${value.currentTemperature}"
        val minTemp = value.minTemperature.getTemperatureOrPlaceholder()
        val maxTemp = value.maxTemperature.getTemperatureOrPlaceholder()

        // Gives two lines: the rain chance, a percent sign and its label, then the humidity the
        // same way; for example, 30 and 65 give "30% <rain label>" and "65% <humidity label>". %d
        // needs both values to be integers, and the labels are lowercased with Locale.ROOT so the
        // result does not depend on the device locale.
        val chanceOfRainAndHumidity = String.format(
            "%d%% %s\n%d%% %s",
            value.chanceOfRain,
            model.resourceResolver.getString(R.string.summary_chance_of_rain).lowercase(Locale.ROOT),
            value.humidity,
            model.resourceResolver.getString(R.string.summary_humidity).lowercase(Locale.ROOT),
        )
        // Puts the weather text on the first line, then the feels-like label and the feels-like
        // temperature, which is formatted the same way as the min and max temperatures.
        val weatherTextAndFeelsLike = String.format(
            "%s\n%s %s",
            value.weatherText,
            model.resourceResolver.getString(R.string.summary_feels_like),
            value.feelsLike.getTemperatureOrPlaceholder(),
        )
        val city = value.city

        @DrawableRes val currentIcon = model.iconResolver.getIconDrawable(value.iconCode)

        // The index lookup below needs getDayNames to return at least dailyForecast.size entries,
        // each castable to String.
        val dayNames = getDayNames(value.dailyForecast.size)
        val forecast = value.dailyForecast.mapIndexed { index, item: DayItem ->
            val dayName = dayNames[index] as String
            val temperatureSummary =
                item.temperatureSummary
            // Each forecast row uses the first element of the summary's max and min temperature
            // values, with the day's own icon code resolved the same way as the current icon.
            ForecastItem(
                dayName,
                model.iconResolver.getIconDrawable(
                    item.day.iconCode
                ),
                temperatureSummary.maxTemperature.first.getTemperatureOrPlaceholder(),
                temperatureSummary.minTemperature.first.getTemperatureOrPlaceholder(),
            )
        }
        // messageRes receives the resolved text, not the resource id chosen above.
        val state = WeatherScreenState(
            currentTemperature = temperature,
            minTemperature = minTemp,
            maxTemperature = maxTemp,
            chanceOfRainAndHumidity = chanceOfRainAndHumidity,
            weatherTextAndFeelsLike = weatherTextAndFeelsLike,
            location = city,
            iconRes = currentIcon,
            forecast = forecast,
            messageRes = model.resourceResolver.getString(messageRes)
        )
        // One state is emitted per upstream value, and the call suspends until downstream has
        // handled it.
        collector.emit(state)
    }
}
