/*
 * Builds the Dagger component and uses it to fill every lateinit field of BaseApplication before
 * calling super.onCreate(), which reads those fields. The same component is also returned as the
 * widget component. When the device configuration changes, each widget provider receives an update
 * broadcast.
 */
package com.welsavel.android.apps.news

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.work.ListenableWorker

import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_android.worker.FcmTokenUpdateWorker
import com.welsavel.android.apps.news.data.settings.PartnerIdSettingsImpl
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvidePartnerIdFactory
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.news.worker.AutomatedPushWorker
import com.welsavel.android.apps.news.worker.NewsHubWorkerFactory
import com.welsavel.android.apps.news.worker.StartupWorker
import com.welsavel.android.apps.news_data.push.LoadArticleRecordCleaner
import com.welsavel.android.apps.widget_presentation.RotationWorker
import com.welsavel.android.apps.widget_presentation.SendUpdateBroadcastWorker
import com.welsavel.android.apps.widget_presentation.UpdateAppsWorker
import com.welsavel.android.apps.widget_presentation.WidgetComponentHelper
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponent
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.news.UpdateNewsWorker
import com.welsavel.android.apps.widget_presentation.utils.getWidgetIds
import com.google.common.collect.ImmutableMap

import javax.inject.Provider

import timber.log.Timber

class DTNewsApp : BaseApplication(), NewsWidgetComponentProvider {
    /**
     * Created together with the instance, so the component exists before onCreate and before any
     * early request for the widget component.
     */
    val appComponent = DaggerNewsHubAppComponent.NewsHubAppComponentImpl(this)

    override fun providerNewsWidgetComponent(): NewsWidgetComponent = appComponent

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("onConfigurationChanged ${newConfig.fontScale}")
        // Each widget provider gets an explicit ACTION_APPWIDGET_UPDATE broadcast that carries all
        // of its current widget ids. Widgets therefore redraw for the new configuration, for
        // example after a font scale change.
        for (provider in WidgetComponentHelper.providers) {
            val intent = Intent(applicationContext, provider)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, getWidgetIds(applicationContext, provider))
            sendBroadcast(intent)
        }
    }

    override fun onCreate() {
        // Keys eight worker classes to the providers of their child factories, and the expected
        // size of 8 matches that count. ImmutableMap's build() throws if a worker class is put
        // twice.
        val workerFactories =
            ImmutableMap.builderWithExpectedSize<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>(8)
                .put(UpdateNewsWorker::class.java, appComponent.factoryProvider4)
                .put(SendUpdateBroadcastWorker::class.java, appComponent.factoryProvider5)
                .put(RotationWorker::class.java, appComponent.factoryProvider6)
                .put(UpdateAppsWorker::class.java, appComponent.factoryProvider7)
                .put(FcmTokenUpdateWorker::class.java, appComponent.factoryProvider8)
                .put(AutomatedPushWorker::class.java, appComponent.factoryProvider9)
                .put(StartupWorker::class.java, appComponent.factoryProvider10)
                .put(LoadArticleRecordCleaner::class.java, appComponent.factoryProvider11)
                .build()
        workerFactory =
            NewsHubWorkerFactory(workerFactories)
        remoteConfigManager =
            appComponent.provideRemoteConfigManagerProvider.get()
        newspopEnabledSettings =
            appComponent.bindNewspopEnabledSettingsProvider.get()
        channelNotificationSettings =
            appComponent.bindNotificationChannelSettingsProvider.get()
        partnerIdSettings =
            appComponent.bindPartnerStorageProvider.get()
        val preferences: SharedPreferences = appComponent.provideSharedPreferencesProvider.get()
        // Derived from a fresh PartnerIdSettingsImpl over the shared preferences, not from the
        // partnerIdSettings instance assigned just above.
        partnerId =
            AppCoreModule_Companion_ProvidePartnerIdFactory.providePartnerId(PartnerIdSettingsImpl(preferences))
        activityStatusProvider =
            appComponent.bindActivityStatusProvider.get()
        // Instantiates the weather update listener
        appComponent.provideWeatherUpdateListenerProvider.get()
        // partnerId has already been computed as a String above, so whatever this call writes
        // cannot change the partnerId used during this start.
        partnerIdSettings.savePartnerId()

        // Must come last, because BaseApplication.onCreate reads the fields assigned above.
        super.onCreate()
    }
}
