/*
 * Builds the header RemoteViews for a news widget. It writes today's date from three separate date
 * parts, attaches open-screen intents through the intent creator, and then shows either current
 * weather or a tap-for-weather prompt, depending on whether location data is stored. The two 3-row
 * news types differ from all other types in where intents go, whether min and max temperatures are
 * shown, and which view gets the prompt icon. The nested Factory fixes the widget type for each
 * creator.
 */
package com.welsavel.android.apps.widget_presentation

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.RemoteViews

import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.getTemperatureOrPlaceholder
import com.welsavel.android.apps.widget_presentation.utils.drawableToBitmap
import com.welsavel.android.apps.widget_presentation.utils.getRemoteViews
import com.welsavel.android.apps.widget_presentation.utils.hasLocationData

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

class HeaderViewCreatorImpl(
    private val context: Context,
    private val iconResolver: WeatherIconResolver,
    private val storage: WeatherDataStorage,
    private val locationStorage: LocationStorage,
    private val intentCreator: WidgetIntentCreator,
    private val widgetType: WidgetType
) {

    /**
     * The suppression covers the lint warning about SimpleDateFormat built from a bare pattern,
     * which uses the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    fun createHeaderView(): RemoteViews {
        val remoteViews: RemoteViews = getRemoteViews(context, widgetType)

        // A single Date feeds all three formats, so the weekday, month and day describe the same
        // instant even when the call happens at midnight.
        val date = Date()
        // "EEEE" gives the full weekday name, "MMMM" the full month name, and "dd" a two-digit
        // day, so the 5th becomes "05".
        val dayOfTheWeekFormat: DateFormat = SimpleDateFormat("EEEE")
        val monthFormat: DateFormat = SimpleDateFormat("MMMM")
        val dayNumber: DateFormat = SimpleDateFormat("dd")

        val dayOfTheWeek: String = dayOfTheWeekFormat.format(date)
        val month: String = monthFormat.format(date)
        val dayOfMonth: String = dayNumber.format(date)

        // The resource pattern gets its arguments in the order weekday, month, day. Extra
        // arguments are ignored, but a pattern with more placeholders than arguments throws
        // MissingFormatArgumentException.
        val dateTextToSet = String.format(
            context.getString(R.string.date_pattern),
            dayOfTheWeek, month, dayOfMonth
        )
        remoteViews.setTextViewText(R.id.widgetDate, dateTextToSet)

        // For 3-row types the intents go on the date and weather container layouts, and the date
        // layout gets a null widget type instead of the current one.
        if (widgetType == WidgetType.NEWS_3_ROWS ||
            widgetType == WidgetType.NEWS_3_ROWS_STI
        ) {
            intentCreator.setOpenScreenIntent(
                views = remoteViews,
                viewId = R.id.dateLayout,
                widgetType = null
            )
            intentCreator.setOpenScreenIntent(
                views = remoteViews,
                viewId = R.id.weatherLayout,
                widgetType = widgetType
            )
        } else {
            // For other types the icon and the current temperature each get their own intent.
            intentCreator.setOpenScreenIntent(
                views = remoteViews,
                viewId = R.id.widgetWeatherIcon,
                widgetType = widgetType
            )
            intentCreator.setOpenScreenIntent(
                views = remoteViews,
                viewId = R.id.currentTemperature,
                widgetType = widgetType
            )
        }
        // The prompt label is wired for every type, so it stays tappable whichever branch below
        // makes it visible.
        intentCreator.setOpenScreenIntent(
            views = remoteViews,
            viewId = R.id.tapForWeatherLabel,
            widgetType = widgetType
        )

        if (locationStorage.hasLocationData()) {
            // The condition is read once, and the icon and all temperatures below come from that
            // same snapshot.
            val condition = storage.getCurrentWeatherData().condition
            Timber.tag("Widget").d("Update weather " + condition)

            // Both branches set the visibility of the label and the weather layout explicitly, so
            // the result does not depend on the layout's default visibility.
            remoteViews.setViewVisibility(R.id.tapForWeatherLabel, View.GONE)
            remoteViews.setViewVisibility(R.id.weatherLayout, View.VISIBLE)

            val icon = condition.iconCode
            remoteViews.setImageViewBitmap(
                R.id.widgetWeatherIcon, drawableToBitmap(
                    context,
                    iconResolver.getIconDrawable(icon)
                )
            )

//              Do not set minTemperature and maxTemperature for weather widget.
            if (widgetType == WidgetType.NEWS_3_ROWS ||
                widgetType == WidgetType.NEWS_3_ROWS_STI
            ) {
                // Only the first element of each temperature pair is shown.
                remoteViews.setTextViewText(
                    R.id.minTemperature,
                    condition.temperatureSummary.minTemperature.first.getTemperatureOrPlaceholder()
                )
                remoteViews.setTextViewText(
                    R.id.maxTemperature,
                    condition.temperatureSummary.maxTemperature.first.getTemperatureOrPlaceholder()
                )

            }
            remoteViews.setTextViewText(
                R.id.currentTemperature,
                condition.currentTemperature.first.getTemperatureOrPlaceholder()
            )

        } else {
            remoteViews.setViewVisibility(R.id.tapForWeatherLabel, View.VISIBLE)
            // 3-row types have a dedicated prompt icon view, while other types reuse the weather
            // icon view for the prompt image.
            val tapForWeatherIconId: Int = if (widgetType == WidgetType.NEWS_3_ROWS ||
                widgetType == WidgetType.NEWS_3_ROWS_STI
            ) {
                R.id.tap_for_weather_icon
            } else {
                R.id.widgetWeatherIcon
            }

            remoteViews.setImageViewBitmap(
                tapForWeatherIconId,
                drawableToBitmap(
                    context,
                    R.drawable.ic_s02_light_mostly_sunny
                )
            )

            remoteViews.setViewVisibility(R.id.weatherLayout, View.GONE)
        }

        return remoteViews
    }

    /**
     * Lets callers get a creator bound to one widget type without passing the other dependencies
     * themselves.
     */
    interface Factory {
        fun create(widgetType: WidgetType): HeaderViewCreatorImpl
    }
}
