/*
 * Dagger module whose companion provides the widget's data layer. It builds a Room database with
 * the 1-to-2 migration, takes its apps DAO, and provides an installed-apps manager, a size
 * provider around AppWidgetManager, a Retrofit StiWidgetApi and a repository that combines them.
 * The database, apps manager and size provider are singletons. The DAO, API and repository
 * providers have no scope, so each injection builds a new object.
 */
package com.welsavel.android.apps.widget_data.di

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.room.Room
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.WidgetSizeProviderImpl
import com.welsavel.android.apps.widget_data.db.sti.StiAppDao
import com.welsavel.android.apps.widget_data.db.sti.WidgetDatabase
import com.welsavel.android.apps.widget_data.network.StiWidgetApi
import com.welsavel.android.apps.widget_data.repository.StiWidgetRepositoryImpl
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.iab.omid.library.amazon.a.provideRetrofit
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Converter

@Module
interface StiWidgetModule {

    companion object {
        /**
         * Singleton, so one Room instance owns the database file for the whole graph.
         */
        @Provides
        @Singleton
        fun provideStiWidgetDb(context: Application): WidgetDatabase {
            // The file name must stay fixed, or existing rows are lost to a new file. Without
            // STI_MIGRATION_1_2, opening a version-1 file fails because no destructive fallback is
            // set.
            return Room.databaseBuilder(context, WidgetDatabase::class.java, "sti_database")
                .addMigrations(STI_MIGRATION_1_2)
                .build()
        }

        /**
         * Every DAO handed out comes from the one singleton database.
         */
        @Provides
        internal fun provideStiAppDao(db: WidgetDatabase): StiAppDao {
            return db.adAppsDao()
        }

        /**
         * A single manager bound to the application context is shared by every repository
         * instance.
         */
        @Provides
        @Singleton
        internal fun provideInstalledAppsManager(context: Application): InstalledAppsManager {
            return InstalledAppsManager(context)
        }

        @Provides
        @Singleton
        fun provideWidgetSizeProvider(context: Application): WidgetSizeProviderImpl {
            // The AppWidgetManager is looked up once from the application context, because this
            // provider is a singleton.
            val widgetManager = AppWidgetManager.getInstance(context)
            return WidgetSizeProviderImpl(widgetManager)
        }

        /**
         * apiUrl is an unqualified String. Its generated factory takes the value from the widget
         * API endpoint binding.
         */
        @Provides
        internal fun provideStiWidgetApi(
            client: OkHttpClient,
            converterFactory: Converter.Factory,
            apiUrl: String
        ): StiWidgetApi {
            // No scope here, so each injection goes through provideRetrofit again.
            return provideRetrofit(
                client,
                StiWidgetApi::class.java,
                converterFactory,
                apiUrl
            )
        }

        @Provides
        fun provideStiWidgetRepository(
            adAppDao: StiAppDao,
            api: StiWidgetApi,
            connectivityListener: NetworkConnectivityListener,
            appsManager: InstalledAppsManager,
            idProvider: AdvertisementIdProvider,
            @Named("partnerId") partnerId: String,
            igniteVersionChecker: IgniteVersionChecker,
            serverConnectionErrorSettings: WidgetServerConnectionErrorSettings
        ): StiWidgetRepositoryImpl {
            // The arguments are positional and follow the constructor's order, not this method's
            // parameter order. The connectivity listener is passed seventh here but is the third
            // parameter, so any change on either side must keep the two aligned.
            return StiWidgetRepositoryImpl(
                adAppDao,
                api,
                appsManager,
                idProvider,
                partnerId,
                igniteVersionChecker,
                connectivityListener,
                serverConnectionErrorSettings
            )
        }
    }
}
