/*
 * Runs the daily and hourly mappers built by the presentation module's factories on hand-made
 * domain items and compares the text and icon fields they give. It then binds one hourly row
 * through HourlyForecastAdapter to check the precipitation view's visibility, and asks
 * ForecastItemDecorator for the strip's margins. Only a Robolectric application and its resources
 * are needed, with no server.
 */
package com.welsavel.android.apps.weather_presentation

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.welsavel.android.apps.common_domain.DateTimeHandler
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_domain.entity.AirQuality
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_domain.entity.DayPart
import com.welsavel.android.apps.weather_domain.entity.HourlyItem
import com.welsavel.android.apps.weather_domain.entity.TemperatureSummary
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideDailyMapperFactory
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideHourlyMapperFactory
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory
import com.welsavel.android.apps.weather_presentation.presentation.forecast_general.ForecastItemDecorator
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastAdapter
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItemVh
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The weather block's forecast rules: domain data to daily and hourly items (temperatures, their
 * placeholder, precipitation hidden at 0 %), the rows honouring that, and the strip's margins.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastItemsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Short.MIN_VALUE marks a missing temperature; the mappers show it as "--".
     */
    private val noReading = Short.MIN_VALUE

    /**
     * Builds a DayItem whose first DayPart is fixed and whose second carries the icon code and the
     * rain chance the mapper reads; min comes before max in the summary.
     */
    private fun day(max: Short, min: Short, rain: Short, icon: Short) = DayItem(
        TemperatureSummary(min to "C", max to "C"), DayPart("Clear", 33, 0),
        DayPart("Sunny", icon, rain), 0L, AirQuality("Good", 1)
    )

    @Test
    fun dailyMapperFormatsTemperaturesAndHidesNoRain() {
        val items = WeatherPresentationModule_ProvideDailyMapperFactory(
            WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE
        ).get().map(listOf(day(24, 14, 30, 3), day(noReading, -2, 0, 9)))

        // The missing max reading becomes "--" while its min still shows.
        assertEquals(listOf("24°", "--"), items.map { it.maxTemperature })
        // Negative temperatures keep their sign.
        assertEquals(listOf("14°", "-2°"), items.map { it.minTemperature })
        // Zero rain gives an empty string, not "0%".
        assertEquals(listOf("30%", ""), items.map { it.precipitationPercent })
        // Code 9 is not an AccuWeather icon the app has: it falls back to the first one.
        assertEquals(listOf(R.drawable.ic_s03_light_partly_sunny, R.drawable.ic_s01_light_sunny),
            items.map { it.iconResource })
        // Both DayItems carry the same 0L value, yet the two items still get different day names.
        assertEquals(2, items.map { it.dayName }.distinct().size)
    }

    @Test
    fun hourlyMapperAndRowsHideNoRain() {
        val hours = object : DateTimeHandler {
            // Returns the timestamp followed by "h", so 9L gives "9h", which makes the hour field
            // easy to check.
            override fun timestampToHour(timestamp: Long?) = "${timestamp}h"
        }
        val items = WeatherPresentationModule_ProvideHourlyMapperFactory { hours }.get().map(listOf(
            HourlyItem(1, 9L, true, 0, (21.toShort()) to "C", "Sunny"),
            HourlyItem(12, 10L, true, 40, noReading to "C", "Showers"),
        ))
        assertEquals(listOf(
            HourlyForecastItem(R.drawable.ic_s01_light_sunny, "9h", "21°", ""),
            HourlyForecastItem(R.drawable.ic_s12_light_showers, "10h", "--", "40%"),
        ), items)

        // One recycled row: hidden for the dry hour, shown again for the rainy one.
        val adapter = HourlyForecastAdapter {}.apply { this.items.addAll(items) }
        // A themed context, so the row layout's theme attributes resolve when it is inflated.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        val row = adapter.onCreateViewHolder(parent, 0) as HourlyForecastItemVh
        val precipitation = row.binding.hourlyForecastPrecipitation
        // The same holder is bound twice, so the bind has to set the view visible again after
        // hiding it, not only hide it.
        adapter.onBindViewHolder(row, 0)
        assertEquals(View.GONE, precipitation.visibility)
        adapter.onBindViewHolder(row, 1)
        assertEquals(View.VISIBLE to "40%", precipitation.visibility to precipitation.text.toString())
    }

    @Test
    fun stripMarginsGiveHeadAndTailAlsoToASingleItem() {
        val decorator = ForecastItemDecorator(app.resources)
        val head = decorator.tailHeadMargin
        val side = decorator.regularElementMargin
        // The second argument is the last index. A lone item (0 of 0) gets the head margin on both
        // sides. For last index 2, positions 0, 1 and 2 give (head, 0), (side, 0) and (side,
        // head).
        assertEquals(head to head, decorator.getMargin(0, 0))
        assertEquals(listOf(head to 0, side to 0, side to head), (0..2).map { decorator.getMargin(it, 2) })
    }
}
