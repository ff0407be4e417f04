/*
 * Runs a home-screen widget that shows a rotating list of content items, a grid of app shortcuts
 * and an optional weather header. Every broadcast enters onReceive, which injects dependencies and
 * then dispatches on the intent action. Update broadcasts run handleUpdateAction in a coroutine,
 * while click broadcasts come from this class's own PendingIntents and cover arrows, content,
 * apps, weather and feedback. handleUpdateAction uses stored fetch times, intent extras and screen
 * state to decide whether to refetch content and apps from the server or redraw them from
 * contentStorage and the apps database. Failed fetches share one retry counter and schedule a
 * one-shot WorkManager job, and content rotation chains itself through exact alarms that re-send
 * ACTION_NEXT.
 */
package com.welsavel.android.apps.widget_presentation

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.PowerManager
import android.util.TypedValue
import android.view.View
import android.webkit.URLUtil
import android.widget.RemoteViews
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.WidgetAddedEvent
import com.welsavel.android.apps.analytics.WidgetAppTap
import com.welsavel.android.apps.analytics.WidgetClickedArrowLeftEvent
import com.welsavel.android.apps.analytics.WidgetClickedArrowRightEvent
import com.welsavel.android.apps.analytics.WidgetEvent
import com.welsavel.android.apps.analytics.WidgetPromoTap
import com.welsavel.android.apps.analytics.WidgetRemovedEvent
import com.welsavel.android.apps.analytics.WidgetWeatherOffEvent
import com.welsavel.android.apps.analytics.WidgetWeatherOnEvent
import com.welsavel.android.apps.common_domain.MonetizationType
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.NewspopEnabledSettings
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.settings.data.AppMetaSharedPreferences
import com.welsavel.android.apps.settings.domain.infopage.AppMetaSettings
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.getTemperatureOrPlaceholder
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_domain.AppContentDescriptionResolver
import com.welsavel.android.apps.widget_domain.IntentCreator
import com.welsavel.android.apps.widget_domain.UpdateScheduler
import com.welsavel.android.apps.widget_domain.calculator.AppsRowsCalculator
import com.welsavel.android.apps.widget_domain.calculator.PeriodPassedCalculator
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.hardcodedApps
import com.welsavel.android.apps.widget_domain.repository.NewsPopWidgetRepository
import com.welsavel.android.apps.widget_domain.storage.ContentStorage
import com.welsavel.android.apps.widget_domain.storage.ExtraKeysStorage
import com.welsavel.android.apps.widget_domain.storage.FetchTimeStorage
import com.welsavel.android.apps.widget_domain.storage.IntervalStorage
import com.welsavel.android.apps.widget_domain.storage.RetryStorage
import com.welsavel.android.apps.widget_domain.storage.RowsAndColumnsNumberStorage
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.heartbeat.HeartbeatEventHandler
import com.welsavel.android.apps.widget_presentation.utils.AppData
import com.welsavel.android.apps.widget_presentation.utils.TapData
import com.welsavel.android.apps.widget_presentation.utils.formatUrlForAnalytics
import com.welsavel.android.apps.widget_presentation.utils.formatValueForAnalytics
import com.welsavel.android.apps.widget_presentation.utils.getWidgetId
import com.welsavel.android.apps.widget_presentation.utils.hasLocationData
import com.welsavel.android.apps.widget_presentation.utils.partiallyUpdateAppWidgetWithTryCatch
import com.welsavel.android.apps.widget_presentation.utils.setExactWithTryCatch
import com.welsavel.android.apps.widget_presentation.weather.WidgetWeatherDataHandler
import com.welsavel.android.apps.common_android.utils.ViewUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import java.io.File
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every PendingIntent, ComponentName and alarm built below targets clazz, so all click, alarm and
 * update broadcasts created here come back into onReceive of this class.
 */
@SuppressLint("UnspecifiedImmutableFlag")
class NewsPopWidgetProvider : AppWidgetProvider() {

    /**
     * All injected fields are filled by the inject(this) call at the start of onReceive. The
     * lifecycle callbacks onEnabled, onDisabled and onDeleted are reached through super.onReceive
     * after that call, so they can use these fields as well.
     */
    @Inject
    lateinit var widgetIntentCreator: WidgetIntentCreator

    @Inject
    lateinit var newspopEnabledSettings: NewspopEnabledSettings

    @Inject
    lateinit var newsPopWidgetRepository: NewsPopWidgetRepository

    @Inject
    lateinit var enableAppFuncManager: EnableAppFuncManager

    /**
     * Used for the two exact alarms this class sets: the content rotation alarm that re-sends
     * ACTION_NEXT, and the installed-apps refresh alarm set after a tap on an uninstalled sti app.
     */
    @Inject
    lateinit var alarmManager: AlarmManager

    @Inject
    lateinit var appMetaSettings: AppMetaSettings

    @Inject
    lateinit var weatherDataHandler: WidgetWeatherDataHandler

    @Inject
    lateinit var iconResolver: WeatherIconResolver

    @Inject
    lateinit var storage: WeatherDataStorage

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var weatherRepository: WeatherRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var appWidgetManager: AppWidgetManager

    @Inject
    lateinit var appManager: InstalledAppsManager

    @Inject
    lateinit var activityIntentCreator: IntentCreator

    @Inject
    lateinit var contentStorage: ContentStorage

    @Inject
    lateinit var fetchTimeStorage: FetchTimeStorage

    @Inject
    lateinit var updateScheduler: UpdateScheduler

    @Inject
    lateinit var extraKeysStorage: ExtraKeysStorage

    /**
     * One retry counter serves both content fetching and app fetching. A success in either one
     * resets it, which changes whether the next failure in the other schedules a retry.
     */
    @Inject
    lateinit var retryStorage: RetryStorage

    @Inject
    lateinit var periodPassedCalculator: PeriodPassedCalculator

    @Inject
    lateinit var appsRowsCalculator: AppsRowsCalculator

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var locationStorage: LocationStorage

    @Inject
    lateinit var appContentDescriptionResolver: AppContentDescriptionResolver

    @Inject
    lateinit var heartbeatEventHandler: HeartbeatEventHandler
    
    @Inject
    lateinit var intervalStorage: IntervalStorage

    @Inject
    lateinit var appLocaleSettings: AppLocaleSettings

    @Inject
    lateinit var rowsAndColumnsNumberStorage: RowsAndColumnsNumberStorage

    /**
     * A supervisor job on the IO dispatcher, so a failure in one launched coroutine does not
     * cancel the others. Blocking work such as the synchronous Glide icon load in setAppsData runs
     * inside coroutines started here, and onDisabled cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Handles every broadcast for this widget. Dependencies are injected first. The widget-id map
     * is rebuilt on each call with one blank fullscreen RemoteViews per placed widget.
     * ACTION_APPWIDGET_UPDATE is matched here, so onUpdate is never reached. Actions that are not
     * matched fall through to super.onReceive, which dispatches the standard enable, disable and
     * delete callbacks.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag("Widget").d("onReceive ${intent.action}")

        (context.applicationContext as NewsWidgetComponentProvider).providerNewsWidgetComponent().inject(this)
        val incomingWidgetId = intent.getWidgetId()
        val mapOfIdsAndViews = getMapOfWidgetIdsAndRemoteViews(context)
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Storage, database and network work runs in scope rather than on the receiving
                // thread. No goAsync is taken here, so onReceive returns while the coroutine is
                // still running.
                scope.launch {
                    handleUpdateAction(context, intent)
                }
            }

            "com.welsavel.android.apps.news.ACTION_PREVIOUS" -> {
                // Left arrow: moves content back one position and reports
                // WidgetClickedArrowLeftEvent. Unlike ACTION_NEXT, this branch does not re-arm the
                // rotation alarm.
                onArrowClick(
                    context,
                    incomingWidgetId,
                    WidgetClickedArrowLeftEvent(widgetType.type),
                    "com.welsavel.android.apps.news.ACTION_PREVIOUS"
                )
            }

            "com.welsavel.android.apps.news.ACTION_NEXT" -> {
                // Handles both the right arrow and the rotation alarm. extra_auto is true only on
                // the intent built by setRotateContentAlarm, and that value suppresses the
                // analytics event inside onArrowClick.
                onArrowClick(
                    context,
                    incomingWidgetId,
                    WidgetClickedArrowRightEvent(widgetType.type),
                    "com.welsavel.android.apps.news.ACTION_NEXT",
                    intent.getBooleanExtra("extra_auto", false)
                )
                // Re-arming after each ACTION_NEXT is what makes rotation repeat. The alarm
                // delivers ACTION_NEXT, which sets the next alarm, so the chain continues every
                // rotation interval as long as content holds more than one item.
                setRotateContentAlarm(context, incomingWidgetId)
            }

            "com.welsavel.android.apps.news.ACTION_CONTENT_CLICK" -> {
                // extra_type is not part of the ACTION_CONTENT_CLICK template set on R.id.content,
                // so it arrives through the item's fill-in intent. "creative" items open their URL
                // in a viewer; every other type opens an article inside the app.
                val type = intent.getStringExtra("extra_type")
                Timber.tag("Widget").d("type $type")
                if (type == "creative") {
                    Timber.tag("Widget").d("handleOnCreativeClickAction")
                    val creativeBundle = intent.getBundleExtra("bundle_creative")
                    // Returns without any effect when the creative bundle or its TapData is
                    // missing.
                    val tapData = creativeBundle?.getParcelable<TapData>("key_extra_item") ?: return
                    trackPromoTapEvent(tapData.url, tapData.imageUrl, tapData.position, tapData.title)
                    launchActivityByUrl(tapData.url, context)
                } else {
                    Timber.tag("Widget").d("handleOnArticleClickAction")
                    // Components are enabled first when the app activity is not yet enabled. This
                    // happens before the TapData check, so it still runs when the tap then returns
                    // early.
                    if (!enableAppFuncManager.isAppActivityEnabled(context)) {
                        enableNewsPop(context)
                    }

                    // The raw extra_article bundle is forwarded unchanged to the activity. Only
                    // the TapData inside bundle_article is used, and only for analytics.
                    val extraArticel = intent.getBundleExtra("extra_article")
                    val articleBundle = intent.getBundleExtra("bundle_article")
                    val tapData = articleBundle?.getParcelable<TapData>("key_extra_item") ?: return
                    trackPromoTapEvent(tapData.url, tapData.imageUrl, tapData.position, tapData.title)

                    val activityIntent = activityIntentCreator.getActivityIntent(context)
                    activityIntent.putExtra("extra_article", extraArticel)
                    // A broadcast receiver has no activity task of its own, so
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from here.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(activityIntent)
                }
            }

            "com.welsavel.android.apps.news.ACTION_APP_CLICK" -> {
                // setAppsData attaches an AppData to each app tile; if the extra is missing,
                // handling ends here.
                val appData = intent.getParcelableExtra<AppData>("app_data") ?: return
                // Uses a prefix match on package names. For example, an own package a.b.news
                // against an app package a.b counts as a tap on this app, which enables NewsPop
                // instead of launching anything.
                if (context.packageName.startsWith(appData.packageName)) {
                    enableNewsPop(context)
                } else {
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity. In that case the browser intent built below is used instead.
                    var openIntent = context.packageManager.getLaunchIntentForPackage(appData.packageName)
                    val intentBrowser = Intent(Intent.ACTION_VIEW)
                    intentBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intentBrowser.data = Uri.parse(appData.url)
                    val isAppInstalled = appManager.isAppInstalled(appData.packageName)
                    // Falls back to opening the app's URL in a browser when the app is not
                    // installed or has no launch intent.
                    if (!isAppInstalled || openIntent == null) {
                        openIntent = intentBrowser

                        // For an uninstalled sti app, schedules ACTION_UPDATE_INSTALLED_APPS after
                        // the installed-apps interval. That later runs
                        // handleUpdateInstalledAppsAction, which can swap installed sti apps for
                        // new ones.
                        if (!isAppInstalled && appData.type == "sti") {
                            val broadcastIntent = Intent(context, clazz).apply {
                                action = "com.welsavel.android.apps.sti_widget.ACTION_UPDATE_INSTALLED_APPS"
                            }
                            // The fixed request code combined with FLAG_CANCEL_CURRENT means each
                            // new tap cancels the previously pending installed-apps intent. The
                            // older alarm therefore never fires, so alarms do not stack.
                            val updateInstalledAppsPendingIntent = PendingIntent.getBroadcast(
                                    context, 123456, broadcastIntent,
                                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )

                            val installedAppsInterval = intervalStorage.getInstalledAppsRotationInterval()
                            Timber.tag("Widget").d("Alarm manager time: $installedAppsInterval")
                            alarmManager.setExactWithTryCatch(
                                AlarmManager.RTC, System.currentTimeMillis() + installedAppsInterval,
                                updateInstalledAppsPendingIntent
                            )
                        }
                    }

                    // Analytics app type: sponsored for "sti" apps, house for all others.
                    val appType = if (appData.type == "sti") MonetizationType.SPONSORED else MonetizationType.HOUSE
                    // Fired for every tap that is not on this app, whether it then opens the app
                    // itself or the browser.
                    analyticsManager.fireEvent(
                        WidgetAppTap(
                            appType,
                            WidgetType.ATT,
                            appData.position,
                            appData.appName,
                            appData.url.formatUrlForAnalytics()
                        )
                    )
                    // Covers a browser intent with no handler and a launch intent that no longer
                    // resolves. In both cases the exception is only logged and recorded.
                    try {
                        context.startActivity(openIntent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.d("$clazz: $e")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }

            "com.welsavel.android.apps.news.ACTION_WEATHER_CLICK" -> {
                Timber.tag("Widget").d("handleOnWeatherClickAction")
                val url: String = intent.getStringExtra("extra_weather_accu_url") ?: return
                // Before the weather URL opens, analytics separate an unknown location (weather
                // off) from any known location (weather on).
                if (locationRepository.locationUpdate.value == LocationData.Unknown) {
                    analyticsManager.fireEvent(WidgetWeatherOffEvent(widgetType.type))
                } else {
                    analyticsManager.fireEvent(WidgetWeatherOnEvent(widgetType.type))
                }
                launchActivityByUrl(url, context)
            }

            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                // After an app update, stored content is cleared first. Content, apps and weather
                // are then fetched in that order within one coroutine.
                contentStorage.clearStorage()
                scope.launch {
                    fetchContentFromServer(
                        context,
                        mapOfIdsAndViews
                    )
                    configureWidgetsApps(context, mapOfIdsAndViews)
                    fetchWeather()
                }
            }

            "com.welsavel.android.apps.news.ACTION_POPUP" -> {
                // ACTION_POPUP comes from the settings button and shows the overlay and the
                // feedback item. ACTION_AFTER_FEEDBACK comes from a tap on the overlay and hides
                // both again.
                setPopupVisibility(context, incomingWidgetId, View.VISIBLE)
            }

            "com.welsavel.android.apps.news.ACTION_AFTER_FEEDBACK" -> {
                setPopupVisibility(context, incomingWidgetId, View.GONE)
            }

            "com.welsavel.android.apps.news.ACTION_FEEDBACK" -> {
                // The popup is hidden before the feedback screen opens, so the widget does not
                // keep showing it afterwards.
                setPopupVisibility(context, incomingWidgetId, View.GONE)
                context.startActivity(
                    activityIntentCreator.getFeedbackActivityIntent(context)
                )
            }

            "com.welsavel.android.apps.sti_widget.ACTION_UPDATE_INSTALLED_APPS" -> {
                // Delivered by the alarm that the ACTION_APP_CLICK branch sets for uninstalled sti
                // apps.
                handleUpdateInstalledAppsAction(context, mapOfIdsAndViews)
            }

            else -> super.onReceive(context, intent)
        }
    }

    /**
     * Runs when the first instance of the widget is placed. The column count is computed for the
     * last id returned and saved. An initial fetch happens only when fetch times, content and the
     * apps database are all empty.
     */
    override fun onEnabled(context: Context) {
        Timber.tag("Widget").d("onEnabled")
        val mapWithIdsAndViews = getMapOfWidgetIdsAndRemoteViews(context)
        val incomingWidgetId = mapWithIdsAndViews.keys

        if (incomingWidgetId.isNotEmpty()) {
            val columnNumber = appsRowsCalculator.calculateNumberOfColumns(context, incomingWidgetId.last())
            rowsAndColumnsNumberStorage.saveColumnNumber(columnNumber)

            // goAsync keeps the broadcast alive while the emptiness checks run. finish is called
            // on both paths, and on the fetching path it is called before the fetches start.
            val asyncResult = goAsync()
            scope.launch {
                if (!fetchTimeStorage.isStorageEmpty() || !contentStorage.isStorageEmpty() ||
                    newsPopWidgetRepository.getAppsFromDB().isNotEmpty()) {
                    asyncResult.finish()
                    return@launch
                }

                // Records the on-enable fetch time before fetching. handleUpdateAction reads
                // getIsOnEnabledFetching from the same storage, and while it is true it skips its
                // forced fetches for empty storage and an empty database.
                fetchTimeStorage.saveOnEnableFetchTime(System.currentTimeMillis())
                asyncResult.finish()

                fetchContentFromServer(context, mapWithIdsAndViews)
                configureWidgetsApps(context, mapWithIdsAndViews)
                fetchWeather()
            }

            // The first-launch flag defaults to true, so WidgetAddedEvent fires once and then not
            // again until onDeleted removes the key.
            val isFirstLaunch = (appMetaSettings as AppMetaSharedPreferences).sharedPreferences.getBoolean(
                "key_first_launch_widget", true
            )
            if (isFirstLaunch) {
                analyticsManager.fireEvent(WidgetAddedEvent())
                (appMetaSettings as AppMetaSharedPreferences).onAppFirstLaunch("key_first_launch_widget")
            }
        }
    }

    override fun onDisabled(context: Context) {
        // Cancels the pending retry worker, the scheduled update alarms for any ids still
        // reported, and every coroutine still running in scope.
        WorkManager.getInstance(context).cancelAllWorkByTag("update_broadcast_tag")
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, clazz))
        updateScheduler.cancelAlarm(clazz, widgetIds)
        scope.cancel()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // Removing the first-launch key makes the next onEnabled report WidgetAddedEvent again.
        // One call can cover several ids but still fires a single WidgetRemovedEvent.
        Timber.tag("Widget").d("onDeleted")
        (appMetaSettings as AppMetaSharedPreferences).sharedPreferences.edit()
            .remove("key_first_launch_widget")
            .apply()
        analyticsManager.fireEvent(WidgetRemovedEvent())
    }

    /**
     * Toggles the overlay and the feedback item together, on a fresh RemoteViews that carries only
     * these two visibility actions.
     */
    fun setPopupVisibility(context: Context, widgetId: Int, visibility: Int) {
        val remoteViews =
            getRemoteViews(context, R.layout.appwidget_fullscreen)
        remoteViews.setViewVisibility(R.id.creative_overlay_view, visibility)
        remoteViews.setViewVisibility(R.id.feedback_item, visibility)
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(widgetId, remoteViews)
    }

    /**
     * The central update path. It reschedules the heartbeat and update alarms, redraws the weather
     * header and binds all click intents. It then decides, separately for content and for apps,
     * whether to refetch or to redraw from stored data. It returns at once when no widget is
     * placed.
     */
    suspend fun handleUpdateAction(context: Context, intent: Intent) {
        val mapWithIdsAndViews = getMapOfWidgetIdsAndRemoteViews(context)
        if (mapWithIdsAndViews.isEmpty()) return
        val incomingWidgetIds = mapWithIdsAndViews.keys.toIntArray()

        // Schedule event for gathering analytics "heartbeat" events
        val heartbeatInterval = context.resources
            .getInteger(R.integer.heartbeat_event_period_millis).toLong()
        // Fires one heartbeat per placed widget, using the heartbeat period from resources and the
        // ATT widget type.
        incomingWidgetIds.forEach { id ->
            heartbeatEventHandler.fireHeartbeatEvent(heartbeatInterval, id, widgetType.type)
        }

        val contentInterval = context.resources.getInteger(R.integer.update_period_millis).toLong()
        // Reschedules the periodic update alarm for all placed ids on every update, using the same
        // period that later decides whether content is stale.
        updateScheduler.scheduleAlarm(clazz, contentInterval, incomingWidgetIds)

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Screen state gates the periodic refetches below. While the screen is off, neither an
        // elapsed period nor an update extra triggers a network fetch.
        val isInteractive = powerManager.isInteractive
        Timber.tag("Widget").d("isInteractive $isInteractive")

        // Despite its name, this variable holds the connection_restored extra. When it is true,
        // the extra keys accumulated by failed fetches are cleared.
        val updateExtraIsEmpty = intent.getBooleanExtra("connection_restored", false)
        Timber.tag("Widget").d("isConnectionRestored $updateExtraIsEmpty")
        if (updateExtraIsEmpty) {
            extraKeysStorage.clearExtraKeys()
        }

        // True once contentInterval has passed since the stored content fetch time. Apps are
        // checked the same way, using their own rotation interval against the apps fetch time.
        val isUpdateContentPeriodPassedSinceLastFetch =
            periodPassedCalculator.isUpdatePeriodPassedSinceLastFetch(
                fetchTimeStorage.getFetchContentTime(), contentInterval
            )
        val lastFetchAppsTime = fetchTimeStorage.getFetchAppsTime()
        val isUpdateAppsPeriodPassedSinceLastFetch =
            periodPassedCalculator.isUpdatePeriodPassedSinceLastFetch(
                lastFetchAppsTime, intervalStorage.getAppsRotationInterval()
            )
        val isOnEnableFetching = fetchTimeStorage.getIsOnEnabledFetching()
        Timber.tag("Widget").d("isFetching $isOnEnableFetching")

        // These extras use the same key strings that failed fetches put into extraKeysStorage and
        // into the worker's input data: update_content and update_apps from EXTRAS, and
        // update_installed_apps.
        val updateContent = intent.getBooleanExtra("update_content", false)
        Timber.tag("Widget").d("updateContent $updateContent")
        val updateApps = intent.getBooleanExtra("update_apps", false)
        Timber.tag("Widget").d("updateApps $updateApps")
        val updateInstalledApps = intent.getBooleanExtra("update_installed_apps", false)
        Timber.tag("Widget").d("updateInstalledApps $updateInstalledApps")

        Timber.tag("Widget").d("onUpdate weather")
        // Iterates over map entries, where key is the widget id and value is its RemoteViews. The
        // location, NewsPop and weather checks do not depend on the widget, so every widget gets
        // the same header state.
        for (id in mapWithIdsAndViews) {
            val hasLocation = locationStorage.hasLocationData() ||
                    weatherRepository.hasCurrentWeatherDataStored()
            val isNewspopEnabled = newspopEnabledSettings.getNewspopEnabledStatus()
            val isWeatherEnabled = remoteConfigManager.isWeatherEnabled()
            Timber.tag("Widget")
                .d(
                    "App has location data - $hasLocation, " +
                        "Newspop enabled - $isNewspopEnabled, " +
                        "weather enabled - $isWeatherEnabled"
                )
            // The header appears only when location data or stored weather exists, NewsPop is
            // enabled and remote config enables weather. Otherwise the header is hidden and
            // spacing switches to the no-weather margin.
            if (hasLocation && isNewspopEnabled && isWeatherEnabled) {
                val weatherData = storage.getCurrentWeatherData()
                val currentCondition = weatherData.condition
                val location = weatherData.location
                id.value.setViewVisibility(R.id.weather_header, View.VISIBLE)
                id.value.setImageViewResource(
                    R.id.weather_icon,
                    iconResolver.getIconDrawable(currentCondition.iconCode)
                )
                // An empty remote color keeps the layout's text colors. A color that cannot be
                // parsed is logged and recorded, and the colors are left unchanged.
                val textColor = remoteConfigManager.getAttWidgetTextColor()
                if (textColor.isNotEmpty()) {
                    try {
                        val parsedColor = Color.parseColor(textColor)
                        id.value.setTextColor(R.id.location, parsedColor)
                        id.value.setTextColor(R.id.current_temperature, parsedColor)
                    } catch (e: IllegalArgumentException) {
                        Timber.tag("Widget").d("IllegalArgumentException: ${e.message}")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // Shows the city and the admin area id joined by a comma and a space.
                id.value.setTextViewText(
                    R.id.location, location.city + ", " + location.adminAreaId
                )
                id.value.setTextViewText(
                    R.id.current_temperature,
                    currentCondition.currentTemperature.first.getTemperatureOrPlaceholder()
                )
                widgetIntentCreator.setOpenScreenIntent(id.value, R.id.weather_header, WidgetType.ATT)

                id.value.setViewVisibility(R.id.margin_with_weather, View.VISIBLE)
                id.value.setViewVisibility(R.id.margin_without_weather, View.GONE)
            } else {
                id.value.setViewVisibility(R.id.weather_header, View.GONE)
                id.value.setViewVisibility(R.id.margin_with_weather, View.GONE)
                id.value.setViewVisibility(R.id.margin_without_weather, View.VISIBLE)
            }
            appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(
                id.key, id.value
            )
        }
        // A weather_part update stops after the header, leaving click intents, content and apps
        // untouched.
        if (intent.getStringExtra("widget_part") == "weather_part") {
            return
        }
        // These click intents all reuse the widget id as request code. They stay distinct because
        // each uses a different action, and PendingIntent identity compares the action and target
        // class along with the request code.
        mapWithIdsAndViews.forEach { (incomingWidgetId, remoteViews) ->
            remoteViews.setOnClickPendingIntent(
                R.id.btn_open_settings,
                PendingIntent.getBroadcast(
                    context,
                    incomingWidgetId,
                    Intent("com.welsavel.android.apps.news.ACTION_POPUP")
                        .setClass(context, clazz)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, incomingWidgetId),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.feedback_item,
                PendingIntent.getBroadcast(
                    context,
                    incomingWidgetId,
                    Intent("com.welsavel.android.apps.news.ACTION_FEEDBACK").setClass(
                        context,
                        clazz
                    ).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, incomingWidgetId),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            remoteViews.setOnClickPendingIntent(
                R.id.creative_overlay_view,
                PendingIntent.getBroadcast(
                    context,
                    incomingWidgetId,
                    Intent("com.welsavel.android.apps.news.ACTION_AFTER_FEEDBACK").setClass(
                        context,
                        clazz
                    ).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, incomingWidgetId),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            setOnArrowClickPendingIntent(
                context, remoteViews, R.id.next, incomingWidgetId,
                "com.welsavel.android.apps.news.ACTION_NEXT"
            )
            setOnArrowClickPendingIntent(
                context, remoteViews, R.id.previous, incomingWidgetId,
                "com.welsavel.android.apps.news.ACTION_PREVIOUS"
            )
            val intentTemplate = Intent(context, clazz).apply {
                action = "com.welsavel.android.apps.news.ACTION_CONTENT_CLICK"
            }
            // The template must be mutable so each list item's fill-in intent can add its extras
            // at click time. Every list item tap therefore reaches onReceive as
            // ACTION_CONTENT_CLICK.
            remoteViews.setPendingIntentTemplate(
                R.id.content,
                PendingIntent.getBroadcast(
                    context, incomingWidgetId, intentTemplate,
                    PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(incomingWidgetId, remoteViews)
        }
        Timber.tag("Widget")
            .d("isUpdateContentPeriodPassedSinceLastFetch $isUpdateContentPeriodPassedSinceLastFetch")

        // Empty content forces a fetch regardless of screen state or timing, unless the on-enable
        // fetch flag is set. Because && binds before ||, a passed period with the screen off gives
        // false unless storage is empty.
        val isStorageEmpty = !isOnEnableFetching && contentStorage.isStorageEmpty()
        if ((isUpdateContentPeriodPassedSinceLastFetch || updateContent) && isInteractive
            || isStorageEmpty
        ) {
            // Weather is refreshed only together with a content fetch, never on the redraw path.
            fetchContentFromServer(context, mapWithIdsAndViews)
            fetchWeather()
        } else {
            // Otherwise the list is rebound from stored content, which also re-arms each widget's
            // rotation alarm.
            updateWidgetsContent(context, mapWithIdsAndViews)
        }

        Timber.tag("Widget")
            .d("isUpdateAppsPeriodPassedSinceLastFetch $isUpdateAppsPeriodPassedSinceLastFetch")
        // Follows the same rule as content: an empty apps database forces configureWidgetsApps
        // unless the on-enable fetch flag is set.
        val isDbEmpty = !isOnEnableFetching && newsPopWidgetRepository.getAppsFromDB().isEmpty()

        if ((isUpdateAppsPeriodPassedSinceLastFetch || updateApps) && isInteractive ||
            isDbEmpty
        ) {
            configureWidgetsApps(context, mapWithIdsAndViews)
        } else if (updateInstalledApps) {
            // An installed-apps refresh is considered only when no full apps fetch is due.
            handleUpdateInstalledAppsAction(context, mapWithIdsAndViews)
        } else {
            // Redraws from the database without any network call; nothing is drawn when the
            // database is empty.
            val listOfApps =
                newsPopWidgetRepository.getAppsFromDB()
            if (listOfApps.isNotEmpty()) {
                updateWidgetsApps(context, mapWithIdsAndViews, listOfApps)
            }
            // When remote config brings a changed config while NewsPop is enabled, the app's
            // components are enabled too.
            remoteConfigManager.fetchRemoteConfigNew(
                {},
                {
                    val isEnabled = newspopEnabledSettings.getNewspopEnabledStatus()
                    if (isEnabled) {
                        enableNewsPop(context)
                    }
                },
                {
                    Timber.tag("Widget").d("Remote config fetch failed for ${context.packageName}")
                }
            )
        }
    }

    /**
     * Schedules the next automatic ACTION_NEXT for one widget. Nothing is scheduled when content
     * is empty, holds exactly one item, or the remote rotation interval is zero or negative. For
     * example, widget 42 gets request code 10042 while its arrow uses 42, so the automatic intent
     * with extra_auto true never replaces the arrow's intent.
     */
    fun setRotateContentAlarm(context: Context, incomingWidgetId: Int) {
        if (!contentStorage.isStorageEmpty() && contentStorage.getContent()?.size != 1) {
            val rotationInterval = remoteConfigManager.getAttWidgetContentRotationInterval()
            Timber.tag("Widget").d("Alarm manager time: $rotationInterval")
            if (rotationInterval > 0L) {
                // Offset request code keeps the rotation alarm apart from the arrow click intent
                alarmManager.setExactWithTryCatch(
                    AlarmManager.RTC,
                    System.currentTimeMillis() + rotationInterval,
                    getIntentWithActionAndWidgetId(
                        context, incomingWidgetId, "com.welsavel.android.apps.news.ACTION_NEXT",
                        true, incomingWidgetId + 10000
                    )
                )
            }
        }
    }

    /**
     * Redraws the same app list into every placed widget.
     */
    fun updateWidgetsApps(
        context: Context,
        mapOfIdsAndViews: Map<Int, RemoteViews>,
        apps: List<LocalWidgetApp>
    ) {
        Timber.tag("Widget").d("onUpdate apps")
        mapOfIdsAndViews.forEach { (incomingWidgetId, remoteViews) ->
            updateApps(remoteViews, context, incomingWidgetId, apps)
        }
    }

    /**
     * Swaps installed database apps for sti apps from the server that are not yet in the database,
     * then redraws every widget. The work runs in scope, so the caller returns immediately.
     */
    fun handleUpdateInstalledAppsAction(
        context: Context,
        mapOfIdsAndViews: Map<Int, RemoteViews>,
    ) {
        scope.launch {
            val currentAppsFromDb = newsPopWidgetRepository.getDynamicAppsFromDb()
            val currentInstalledApps = mutableListOf<LocalWidgetApp>()
            currentAppsFromDb.forEach { app ->
                if (appManager.isAppInstalled(app.appId)) {
                    currentInstalledApps += app
                }
            }
            // Nothing changes when no app from the database is installed.
            if (currentInstalledApps.isEmpty()) return@launch
            // Asks the server for up to 8 apps with isUpdate false, so the stored apps fetch time
            // is left as it is.
            val serverApps =
                fetchAppsFromServer(
                    context, 8, false,
                    8, "update_installed_apps"
                )
            val serverApps_STI = serverApps.filter { it.type == "sti" }

            // Only sti apps that are not already in the database can replace an installed one.
            val appsNotInDB =
                serverApps_STI.filter { stiApp -> currentAppsFromDb.none { it.appId == stiApp.appId } }

            // Pairs installed apps with candidates by index. For example, installed [X, Y, Z] with
            // candidates [P] replaces X with P and keeps Y and Z.
            currentInstalledApps.forEachIndexed { index, appDB ->
                val nextAppSTI = appsNotInDB.getOrNull(index)
                if (nextAppSTI != null) {
                    newsPopWidgetRepository.deleteApp(appDB)
                    newsPopWidgetRepository.insertApp(nextAppSTI)
                }
            }

            val list =
                newsPopWidgetRepository.getAppsFromDB()
            if (list.isNotEmpty()) {
                updateWidgetsApps(
                    context, mapOfIdsAndViews, list
                )
            }
        }
    }

    /**
     * Asks the server for 50 apps and keeps at most 8, replaces the whole database with that list
     * and redraws every widget. When the fetch fails, fetchAppsFromServer returns the current
     * database apps, so the database is rewritten with the same list.
     */
    suspend fun configureWidgetsApps(
        context: Context, mapOfWidgetIdsAndRemoteViews: Map<Int, RemoteViews>
    ) {
        val newDynamicAppsList = fetchAppsFromServer(
            context, 8, true,
            50, "update_apps"
        )
        Timber.tag("Widget").d("apps: ${newDynamicAppsList.map { it.name }}")

        newsPopWidgetRepository.clearDatabase()
        newsPopWidgetRepository.insertApps(newDynamicAppsList)

        mapOfWidgetIdsAndRemoteViews.forEach { (incomingWidgetId, remoteViews) ->
            updateApps(remoteViews, context, incomingWidgetId, newDynamicAppsList)
        }
    }

    /**
     * Rebuilds the apps area of one widget. The container is cleared first so repeated calls do
     * not append rows; then the background color is applied, the list is topped up to 8 apps and
     * drawn as two rows of 4.
     */
    fun updateApps(
        remoteViews: RemoteViews,
        context: Context,
        incomingWidgetId: Int,
        dbApps: List<LocalWidgetApp>
    ) {
        remoteViews.removeAllViews(R.id.apps_container)

        val backgroundColor = remoteConfigManager.getAttWidgetBackgroundColor()
        if (backgroundColor.isNotEmpty()) {
            try {
                val parsedColor = Color.parseColor(backgroundColor)
                // The alpha byte sets the image alpha and the full color sets the tint. For
                // example, #80FF0000 gives alpha 128 with a red color filter.
                remoteViews.setInt(R.id.background, "setImageAlpha", (parsedColor shr 24) and 0xFF)
                remoteViews.setInt(R.id.background, "setColorFilter", parsedColor)
            } catch (e: IllegalArgumentException) {
                Timber.tag("Widget").d("IllegalArgumentException: ${e.message}")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            // Without a remote color, the resource color is split into alpha and tint in the same
            // way.
            val backgroundColorDefault =
                context.getColor(R.color.widget_background_color)
            remoteViews.setInt(R.id.background, "setImageAlpha", (backgroundColorDefault shr 24) and 0xFF)
            remoteViews.setInt(R.id.background, "setColorFilter", backgroundColorDefault)
        }

        // The list is copied so that topping it up does not change the caller's list.
        val appsList = dbApps.toMutableList()

        // Top up with hardcoded apps that aren't in the list yet
        while (appsList.size < 8) {
            val filteredApps =
                hardcodedApps.firstOrNull { appHardcoded -> appsList.none { it.appId == appHardcoded.appId } }
            if (filteredApps != null) {
                appsList += filteredApps
            }
        }

        val rowDelta = appsRowsCalculator.calculateRowDelta(context, incomingWidgetId)
        // Splits apps into rows of 4. For example, 8 apps give two full rows; 10 apps give a third
        // chunk of 2, but only the first two rows are drawn.
        val rowsList = appsList.chunked(4)

        // The row index passed here feeds each app's content description.
        if (rowsList.size < 2) {
            setAppsData(context, rowsList.first(), remoteViews, rowDelta, 1)
        } else {
            repeat(2) {
                setAppsData(context, rowsList[it], remoteViews, rowDelta, it)
            }
        }

        // Makes the parent layout visible once the apps are in place.
        remoteViews.setViewVisibility(R.id.parent_layout, View.VISIBLE)
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(incomingWidgetId, remoteViews)
    }

    /**
     * Enables the app's components, stores the enabled status and sets the news_icon_enabled user
     * property. It is called from article taps, from taps on this app's own tile and from changed
     * remote config.
     */
    fun enableNewsPop(context: Context) {
        enableAppFuncManager.enableComponents(context)
        newspopEnabledSettings.setNewspopEnabledStatus()
        Firebase.analytics.setUserProperty("news_icon_enabled", "true")
    }

    /**
     * Fetches content and, on both success and the first failure, stamps the fetch time and
     * rebinds every widget from storage. The widget map is passed in rather than rebuilt here.
     */
    suspend fun fetchContentFromServer(
        context: Context, incomingWidgetIds: Map<Int, RemoteViews>
    ) {
        // A local helper shared by the success path and the first-failure path. It stamps the
        // fetch time and rebinds every widget's list from storage.
        fun updateContentAndSaveFetchTime() {
            fetchTimeStorage.saveFetchContentTime(System.currentTimeMillis())
            updateWidgetsContent(context, incomingWidgetIds)
        }

        Timber.tag("Widget").d("fetchContentFromServer")
        val remoteResponse = newsPopWidgetRepository.getContentFromServer()
        remoteResponse.foldTyped({
            Timber.tag("Widget").d("Fetch failed")
            // Consecutive failures alternate. The first stamps the time, redraws stored content,
            // sets the counter to 1 and schedules the update worker with EXTRAS. The next failure
            // only resets the counter, so the one after that schedules again.
            if (retryStorage.getRetryCount() == 0) {
                updateContentAndSaveFetchTime()
                retryStorage.saveRetryCount(1)
                scheduleSendUpdateBroadcastWorkRequest(context, EXTRAS)
            } else {
                retryStorage.resetRetryCount()
            }
        }, { result ->
            Timber.tag("Widget").d("Content fetched")
            retryStorage.resetRetryCount()
            // Assigns positions 1 to n in server order, for example 1, 2, 3 for three items.
            // shiftContentElementsToPosition later rotates these numbers.
            contentStorage.saveContent(result.mapIndexed { index, item ->
                item.apply {
                    position = index + 1
                }
            })
            updateContentAndSaveFetchTime()
        })
    }

    /**
     * Adds the given keys to extraKeysStorage before building the input data. A later call
     * therefore carries every key stored by earlier failures, until connection_restored clears
     * them.
     */
    fun scheduleSendUpdateBroadcastWorkRequest(context: Context, keyForExtras: List<String>) {
        keyForExtras.forEach { key ->
            extraKeysStorage.addExtraKey(key)
        }
        val base = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()
        val extraKeys = extraKeysStorage.getExtraKeys()
        Timber.tag("Widget").d("Schedule send update broadcast request extraKeys $extraKeys")
        // The input data holds this class's name under EXTRA_CLASS_NAME plus each stored key
        // mapped to true.
        val data = Data.Builder()
            .apply {
                val listOfPairs = buildList<Pair<String, Any>> {
                    add("EXTRA_CLASS_NAME" to clazz.name)
                    extraKeys.forEach { key -> add(key to true) }
                }
                listOfPairs.forEach {
                    put(it.first, it.second)
                }
            }.build()
        // The job requires a connected network and storage that is not low. Unique work with
        // REPLACE keeps at most one pending job under this name, and the replaced job's keys stay
        // in storage and are included again here.
        val updateBroadcast = OneTimeWorkRequestBuilder<SendUpdateBroadcastWorker>()
            .addTag("update_broadcast_tag").setInputData(data)
            .setConstraints(base)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(
            "update_broadcast_tag",
            ExistingWorkPolicy.REPLACE,
            updateBroadcast
        )
    }

    /**
     * Binds each widget's content list to ContentWidgetService. The arrows are shown only when at
     * least two items are stored.
     */
    fun updateWidgetsContent(
        context: Context, mapOfIdsAndViews: Map<Int, RemoteViews>
    ) {
        Timber.tag("Widget").d("onUpdate content")
        mapOfIdsAndViews.forEach { (incomingWidgetId, remoteViews) ->
            val intent = Intent(context, ContentWidgetService::class.java)
            val songNoteId = incomingWidgetId
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, songNoteId)
            // Encoding the intent into its own data URI makes each widget's service intent
            // distinct, because extras do not count toward intent equality.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            remoteViews.setRemoteAdapter(R.id.content, intent)
            remoteViews.setViewVisibility(
                R.id.arrow_buttons,
                if (contentStorage.isStorageEmpty() || contentStorage.getContent()?.size == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
            try {
                appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(
                    incomingWidgetId, remoteViews
                )
                // Tells the collection on R.id.content that its data changed, so it reloads its
                // items.
                appWidgetManager.notifyAppWidgetViewDataChanged(incomingWidgetId, R.id.content)
            }catch (exception: IllegalArgumentException) {
                Timber.tag("Widget").d("IllegalArgumentException: ${exception.message}")
            }
            // Each rebind re-arms that widget's rotation alarm.
            setRotateContentAlarm(context, incomingWidgetId)
        }
    }

    /**
     * Rotates the stored content by one step and notifies the list so it reloads. Analytics fire
     * only for manual taps, not for alarm-driven ones.
     */
    fun onArrowClick(
        context: Context, incomingWidgetId: Int, event: WidgetEvent, action: String,
        isAuto: Boolean = false
    ) {
        val remoteViews =
            getRemoteViews(context, R.layout.appwidget_fullscreen)
        Timber.tag("Widget").d("Click $incomingWidgetId ${remoteViews.layoutId}")
        if (action == "com.welsavel.android.apps.news.ACTION_NEXT") {
            remoteViews.showNext(R.id.content)
            shiftContentElementsToPosition(1)
        } else {
            remoteViews.showPrevious(R.id.content)
            shiftContentElementsToPosition(-1)
        }
        appWidgetManager.notifyAppWidgetViewDataChanged(incomingWidgetId, R.id.content)
        if (!isAuto) {
            analyticsManager.fireEvent(event)
        }
    }

    /**
     * Renumbers every stored item in place and saves the list. With 3 items and shift 1, positions
     * 1, 2, 3 become 3, 1, 2; with shift -1 they become 2, 3, 1. Empty content is saved back
     * empty, and shift 0 saves the list unchanged.
     */
    fun shiftContentElementsToPosition(shift: Int) {
        val content = contentStorage.getContent().orEmpty()
        val newContent = if (shift == 0) content
        else content.map { item ->
            // Positions are 1-based and wrap around the content size
            val newPos = (item.position - shift) % content.size
            item.apply {
                // A remainder of zero is lifted by the size. For example, with 3 items and shift
                // -1, position 2 gives 3 % 3 = 0, which becomes 3.
                position = if (newPos <= 0) newPos + content.size else newPos
            }
        }
        contentStorage.saveContent(newContent)
    }

    /**
     * Each call creates a new RemoteViews for this package with no actions on it.
     */
    fun getRemoteViews(
        context: Context,
        layoutId: Int
    ) = RemoteViews(context.packageName, layoutId)

    /**
     * Arrow intents use the widget id as request code and set extra_auto to false.
     */
    fun setOnArrowClickPendingIntent(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        incomingWidgetId: Int,
        action: String
    ) {
        remoteViews.setOnClickPendingIntent(
            viewId,
            getIntentWithActionAndWidgetId(
                context, incomingWidgetId, action, false, incomingWidgetId
            )
        )
    }

    /**
     * Builds a broadcast back to this class. With FLAG_UPDATE_CURRENT, an existing PendingIntent
     * with the same request code and action gets its extras replaced, so only the request code
     * keeps the manual ACTION_NEXT apart from the automatic one.
     */
    fun getIntentWithActionAndWidgetId(
        context: Context,
        incomingWidgetId: Int,
        action: String,
        isAuto: Boolean,
        requestCode: Int
    ): PendingIntent {
        val intent = Intent(context, clazz)
            .setAction(action)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, incomingWidgetId)
            .putExtra("extra_auto", isAuto)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            flags
        )
    }

    /**
     * Maps each placed widget id to a blank fullscreen RemoteViews. The map is empty when no
     * widget is placed.
     */
    fun getMapOfWidgetIdsAndRemoteViews(context: Context): MutableMap<Int, RemoteViews> {
        val map = mutableMapOf<Int, RemoteViews>()
        val incomingWidgetIds = appWidgetManager.getAppWidgetIds(
            ComponentName(context, clazz)
        )
        incomingWidgetIds?.forEach {
            map[it] = getRemoteViews(context, R.layout.appwidget_fullscreen)
        }
        return map
    }

    /**
     * Asks the server for up to limit apps and merges them with the database list, keeping at most
     * amount. lastIndex is the appId of the last dynamic app in the database, or null when there
     * is none.
     */
    suspend fun fetchAppsFromServer(
        context: Context,
        amount: Int,
        isUpdate: Boolean,
        limit: Int,
        extraKey: String
    ): List<LocalWidgetApp> {
        Timber.tag("Widget").d("fetchAppsFromServer appsNumber: $limit")
        val dynamicApps = newsPopWidgetRepository.getDynamicAppsFromDb()
        val lastIndex = dynamicApps.lastOrNull()?.appId
        val dbApps = newsPopWidgetRepository.getAppsFromDB()
        val result = newsPopWidgetRepository.getAppsFromServer(
            limit, lastIndex
        )
        return result.foldTyped(
            {
                Timber.tag("Widget").d("Unable to fetch apps")
                // On failure, retry handling runs only when the database is empty. It uses the
                // same alternating counter as content fetching and hands the caller's extraKey to
                // the worker. Every failure returns the current database list.
                if (dbApps.isEmpty()) {
                    if (retryStorage.getRetryCount() == 0) {
                        fetchTimeStorage.saveFetchAppsTime(System.currentTimeMillis())
                        retryStorage.saveRetryCount(1)
                        scheduleSendUpdateBroadcastWorkRequest(context, listOf(extraKey))
                    } else {
                        retryStorage.resetRetryCount()
                    }
                }
                dbApps
            },
            { list ->
                Timber.tag("Widget").d("Apps list fetched")
                // On success, server apps come first and duplicates by appId keep their first
                // occurrence. For example, server [A, B] and database [B, C] with amount 8 give
                // [A, B, C]. The fetch time is stamped only when isUpdate is true.
                retryStorage.resetRetryCount()
                if (isUpdate) {
                    fetchTimeStorage.saveFetchAppsTime(System.currentTimeMillis())
                }
                (list + dbApps).distinctBy { it.appId }.take(amount)
            })
    }

    /**
     * Does nothing when remote config disables weather. The request type follows the current
     * location, and any other location value, including Unknown, falls back to DefaultCoordinates.
     */
    suspend fun fetchWeather() {
        if (!remoteConfigManager.isWeatherEnabled()) {
            return
        }
        val locale = appLocaleSettings.getLocale()
        val request = when (val location = locationRepository.locationUpdate.value) {
            is LocationData.ZipCode -> {
                Timber.tag("Widget").d("fetch weather zip")
                WeatherRequest.ByZipCode(locale, location, false)
            }

            is LocationData.Coordinates -> {
                Timber.tag("Widget").d("fetch weather coordinates")
                WeatherRequest.ByLocation(locale, location, false)
            }

            is LocationData.Ip -> {
                Timber.tag("Widget").d("fetch weather ip")
                WeatherRequest.ByIP(locale)
            }

            else -> WeatherRequest.ByLocation(locale, LocationData.DefaultCoordinates, false)
        }
        weatherRepository.updateData(request)
        // The weather handler runs only when the repository's data holds Either.Right after the
        // update.
        if (weatherRepository.data.value is Either.Right) {
            Timber.tag("Widget").d("Weather fetched")
            weatherDataHandler.handle(false)
        }
    }

    /**
     * Builds one row layout with an item per app and spacers between items, then adds it to
     * apps_container. appType is passed unchanged to the content description resolver, together
     * with the row index, the position in the row and the row size.
     */
    fun setAppsData(
        context: Context,
        appsPortion: List<LocalWidgetApp>,
        widgetView: RemoteViews,
        rowDelta: Float,
        rowIndex: Int,
        appType: Int = 2
    ) {
        val textColor = remoteConfigManager.getAttWidgetTextColor()
        val parentRowItem = getRemoteViews(context, R.layout.apps_row_item)
        appsPortion.forEachIndexed { index, app ->
            val appItem = getRemoteViews(context, R.layout.app_item)
            var appNameId = R.id.app_name
            // With a remote text color, the shadowed name view is used instead of the plain one.
            // If parsing fails, the exception is thrown before any view changes, so the plain view
            // and its default color stay.
            if (textColor.isNotEmpty()) {
                try {
                    val parsedColor = Color.parseColor(textColor)
                    appItem.setViewVisibility(R.id.app_name, View.GONE)
                    appNameId = R.id.app_name_shadow
                    appItem.setViewVisibility(R.id.app_name_shadow, View.VISIBLE)
                    appItem.setTextColor(R.id.app_name_shadow, parsedColor)
                } catch (e: IllegalArgumentException) {
                    Timber.tag("Widget").d("IllegalArgumentException: ${e.message}")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            val appName = app.name
            appItem.setTextViewText(appNameId, appName)
            appItem.setContentDescription(
                R.id.app_container,
                appContentDescriptionResolver.getAppContentDescription(
                    appName, rowIndex, index, appType, appsPortion.size
                )
            )
            appItem.setTextViewTextSize(
                appNameId, TypedValue.COMPLEX_UNIT_PX,
                appsRowsCalculator.getTextSizeAccordingToRowDelta(context, rowDelta)
            )

            // Names containing a space may wrap to two lines; single-word names are held to one
            // line.
            val maxLines = if (' ' in appName) 2 else 1
            appItem.setInt(appNameId, "setMaxLines", maxLines)

            val imageUrl = app.imageUrl
            // submit().get() blocks until the bitmap is loaded, and every caller reaches this line
            // from a coroutine in scope on Dispatchers.IO. Any failure sets the placeholder icon,
            // clears Glide's disk cache and records the exception.
            try {
                val corner = context.resources.getInteger(R.integer.app_icon_corner_radius)
                val appIcon =
                    Glide.with(context.applicationContext)
                        .asBitmap()
                        .load(imageUrl)
                        .transform(
                            RoundedCorners(
                                ViewUtils.dpToPx(context, corner)
                            )
                        )
                        .submit()
                        .get()

                appItem.setImageViewBitmap(
                    R.id.app_icon, appIcon
                )
            } catch (e: Exception) {
                appItem.setImageViewResource(
                    R.id.app_icon, R.drawable.app_icon_placeholder
                )
                Timber.tag("Widget").d("App icon load failed")
                Glide.get(context.applicationContext).clearDiskCache()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // The request code is the app's id, so each tile keeps its own AppData extra under
            // FLAG_UPDATE_CURRENT.
            appItem.setOnClickPendingIntent(
                R.id.app_container, PendingIntent.getBroadcast(
                    context, app.id,
                    Intent("com.welsavel.android.apps.news.ACTION_APP_CLICK")
                        .setClass(context, clazz)
                        .putExtra(
                            "app_data",
                            AppData(app.id, app.appId, app.url, app.name, app.type, app.position)
                        ), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            parentRowItem.addView(R.id.apps_row, appItem)

            // Spacers go only between items, so 4 apps get 3 spacers.
            if (index < appsPortion.lastIndex) {
                val space = getRemoteViews(context, R.layout.space)
                parentRowItem.addView(R.id.apps_row, space)
            }
        }
        widgetView.addView(R.id.apps_container, parentRowItem)
    }

    /**
     * Opens the URL only when URLUtil accepts it as valid. Invalid URLs and URLs with no matching
     * handler are only logged.
     */
    fun launchActivityByUrl(url: String, context: Context) {
        if (URLUtil.isValidUrl(url)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.tag("Widget").d("Open url failed - no activity found: $url")
            }
        } else {
            Timber.tag("Widget").d("Open url failed - invalid url: $url")
        }
    }

    /**
     * Reports a promo tap only when both the URL and the image URL are non-empty. The reported
     * name is the last segment of the image path, so the path /a/b/banner.png gives banner.png. If
     * URI parsing or path handling throws, the formatted image URL is used instead.
     */
    fun trackPromoTapEvent(url: String, imageUrl: String, position: Int, title: String) {
        if (url.isNotEmpty() && imageUrl.isNotEmpty()) {
            val formattedTitle = title.formatValueForAnalytics()
            val formattedUrl = url.formatUrlForAnalytics()
            val name = try {
                URI(imageUrl).path.let(::File).name
            } catch (e: Exception) {
                imageUrl.formatUrlForAnalytics()
            }

            analyticsManager.fireEvent(
                WidgetPromoTap(
                    position,
                    formattedTitle,
                    formattedUrl,
                    name
                )
            )
        }
    }

    companion object {
        /**
         * Keys handed to the update worker when a content fetch fails. They are the same strings
         * as the update_content and update_apps extras read in handleUpdateAction.
         */
        @JvmField
        val EXTRAS = listOf("update_content", "update_apps")
    }

    /**
     * The widget type passed to heartbeat, arrow and weather analytics events.
     */
    val widgetType = WidgetType.ATT

    /**
     * The target class for every ComponentName, broadcast intent and alarm cancellation in this
     * provider.
     */
    val clazz: Class<out NewsPopWidgetProvider> = NewsPopWidgetProvider::class.java
}
