/*
 * Builds PendingIntents for widget RemoteViews. Broadcast intents go back to a provider class and
 * carry the widget id, action and auto-rotate flag. Activity intents come from the injected
 * IntentCreator and open the news section, weather or a story. setOnClickPendingIntent attaches
 * the result of getIntentWithActionAndWidgetId.
 */
package com.welsavel.android.apps.widget_presentation

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_MUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.os.bundleOf
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.IntentCreator

class WidgetIntentCreatorImpl(
    private val context: Context,
    private val activityIntentCreator: IntentCreator
) : WidgetIntentCreator {

    private fun getActivityPendingIntent(
        actionType: String,
        requestCode: Int,
        argument: Bundle?
    ): PendingIntent {
        // The action name becomes the extra key, with the bundle as its value.
        val intent = activityIntentCreator.getActivityIntent(context)
            .putExtra(actionType, argument)

        // PendingIntents that differ only in extras count as equal, so the request code is what
        // keeps intents for different areas apart.
        return PendingIntent.getActivity(
            context, requestCode, intent, FLAG_IMMUTABLE
        )
    }

    override fun getIntentWithActionAndWidgetId(
        remoteViews: RemoteViews,
        viewId: Int,
        widgetId: Int,
        action: String?,
        autoRotate: Boolean,
        requestCode: Int,
        clazz: Class<out AppWidgetProvider>
    ): PendingIntent {
        val clickIntent = Intent(context, clazz).apply {
            this.action = action
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("extra_auto", autoRotate)
            // Only the arrow views put the RemoteViews into the broadcast.
            if (viewId == R.id.arrowLeftIcon || viewId == R.id.arrowRightIcon) {
                putExtra("remote_views", remoteViews)
            }
        }

        // FLAG_UPDATE_CURRENT overwrites the extras of a matching PendingIntent, so the latest
        // widget id and auto flag win. Callers vary requestCode to keep clicks apart.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            clickIntent,
            FLAG_UPDATE_CURRENT or FLAG_IMMUTABLE
        )
    }

    override fun setOnClickPendingIntent(
        remoteViews: RemoteViews,
        viewId: Int,
        widgetId: Int,
        action: String?,
        autoRotate: Boolean,
        requestCode: Int,
        clazz: Class<out AppWidgetProvider>
    ) {
        val intent = getIntentWithActionAndWidgetId(
            remoteViews,
            viewId,
            widgetId,
            action,
            autoRotate,
            requestCode,
            clazz
        )
        remoteViews.setOnClickPendingIntent(
            viewId,
            intent
        )
    }

    override fun setOpenScreenIntent(views: RemoteViews, viewId: Int, widgetType: WidgetType?) {
        val widgetIntent = when (viewId) {
            // More news and date share request code 123 and carry no bundle, so both get the same
            // PendingIntent.
            R.id.moreNews, R.id.dateLayout -> {
                getActivityPendingIntent(
                    "more_news_click",
                    123,
                    null
                )
            }

            R.id.weatherLayout,
            R.id.weather_header,
            R.id.tapForWeatherLabel,
            R.id.widgetWeatherIcon,
            R.id.currentTemperature -> {
                // The request code is the widget type code, which gives each type its own intent.
                // With a null type no click is set.
                if (widgetType != null) {
                    getActivityPendingIntent(
                        "tap_for_weather",
                        widgetType.code,
                        bundleOf("widget_type" to widgetType.type)
                    )
                } else {
                    null
                }
            }

            else -> null
        }

        widgetIntent?.let {
            views.setOnClickPendingIntent(viewId, it)
        }
    }

    override fun setOpenStoryIntent(remoteViews: RemoteViews) {
        val clickIntent = activityIntentCreator.getActivityIntent(context)

        // From Android 12 a PendingIntent must state whether it is mutable. The template is
        // mutable so that each list item's fill-in intent can be merged into it.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                0,
                clickIntent,
                FLAG_UPDATE_CURRENT or FLAG_MUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                clickIntent,
                FLAG_UPDATE_CURRENT
            )
        }

        remoteViews.setPendingIntentTemplate(
            R.id.articlesLayout,
            pendingIntent
        )
    }
}
