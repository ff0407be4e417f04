/*
 * Fetches apps from the server, caches them in the sti app table and picks which of them a widget
 * shows. getAppsFromServerOld checks connectivity, calls the API with the id of the last stored
 * app, replaces the stored apps when the reply has apps, and updates the server-connection-error
 * flag. filterApps takes a window of the list and keeps what the installed-apps manager lets
 * through. When that yields too few, it tops up from the rest of the list and then from the apps
 * whose ids are installed. getAppsFromDB returns whatever the last successful fetch stored.
 */
package com.welsavel.android.apps.widget_data.repository

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.db.sti.StiAppDao
import com.welsavel.android.apps.widget_data.network.StiWidgetApi
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import timber.log.Timber

/**
 * idProvider, appKey and igniteVersionChecker are only handed to BaseWidgetRepository, while
 * appsManager is both handed up and used here for filtering.
 */
class StiWidgetRepositoryImpl(
    private val stiAppDao: StiAppDao,
    private val api: StiWidgetApi,
    private val appsManager: InstalledAppsManager,
    idProvider: AdvertisementIdProvider,
    appKey: String,
    igniteVersionChecker: IgniteVersionChecker,
    private val connectivityListener: NetworkConnectivityListener,
    private val serverConnectionErrorSettings: WidgetServerConnectionErrorSettings
) : BaseWidgetRepository(
    appsManager,
    idProvider,
    appKey,
    igniteVersionChecker
), StiWidgetRepository {

    override suspend fun getAppsFromServerOld(): Either<Failure, List<LocalWidgetApp>> {

        // Being offline returns early without touching the server-connection-error flag.
        if (!connectivityListener.isNetworkConnected()) {
            return Either.Left(Failure.NetworkConnection)
        }

        return try {

            // Null when the table is empty, so the first request carries no previous app id.
            val appId = stiAppDao.selectLastApp()?.appId

            val requestBody = generateRequestBody(20, appId)

            val response = api.getStiApps(requestBody)

            if (response.isSuccessful) {
                val list = response.body()?.apps
                // A successful reply with a null or empty list is a ServerError and leaves both
                // the stored apps and the error flag unchanged.
                if (list.isNullOrEmpty()) {
                    Either.Left(Failure.ServerError)
                } else {
                    // The flag is cleared only on a successful reply that actually contains apps.
                    serverConnectionErrorSettings.setServerConnectionErrorStatus(false)
                    val responseList = mapAppsResponse(list)
                    // The stored apps are replaced before returning, so the next call's
                    // selectLastApp reads from this batch.
                    insertApps(responseList)
                    Either.Right(responseList)
                }
            } else {
                // A non-successful response also keeps the error flag as it was; only a thrown
                // exception sets it.
                Either.Left(Failure.ServerError)
            }
        } catch (e: Exception) {
            Timber.d("Exception getAppsFromServerOld(): ${e.message}")
            // Any exception from the call, the mapping or the database write lands here, so a
            // failed insert is also reported as ServerConnectionError.
            serverConnectionErrorSettings.setServerConnectionErrorStatus(true)
            Either.Left(Failure.ServerConnectionError)
        }
    }

    /**
     * Requires 0 <= startIndex <= endIndex <= apps.size, or subList throws; size is how many apps
     * the caller wants, and the window is searched first.
     */
    override fun filterApps(
        apps: List<LocalWidgetApp>,
        size: Int,
        startIndex: Int,
        endIndex: Int
    ): List<LocalWidgetApp> {

        val allAppsListSize = apps.size

        Timber.tag("Widget").d(
            "Filter apps - size: $allAppsListSize, start - $startIndex, end - $endIndex"
        )

        // First, pick up apps from the middle of all list
        val standardFilteredList = apps.subList(startIndex, endIndex)

        // Then, filter the picked apps through the installed apps manager
        val firstTryFiltered = appsManager.filterInstalledApps(standardFilteredList)

        // If the first try already gives enough apps just return the picked apps
        if (firstTryFiltered.size >= size) {
            // The result can be longer than size, since the filtered window is not trimmed.
            return firstTryFiltered
        }

        // If after first attempt we do not have enough apps - use custom logic
        val missingCount = size - firstTryFiltered.size

        // Prepare list of app Ids
        val listOfApps = apps.map { it.appId }.toList()

        // Check what are installed from these apps
        val installedApps = appsManager.getInstalledApps()

        // Keep only the Ids that are installed
        val common = listOfApps.intersect(installedApps)

        // Convert list of Ids that are installed to LocalWidgetApp list
        val installedAppsList = apps.filter { localWidgetApp ->
            common.any { app ->
                app == localWidgetApp.appId
            }
        }

        // We need to apply different logic here
        // Depending on the position of the current Start - End indexes
        // We are facing with different situations
        return if (startIndex == 0) {
            // The window starts the list, so the top-up comes from the apps after it.
            val secondTryFiltered =
                appsManager.filterInstalledApps(apps.subList(endIndex, allAppsListSize))
            prepareFilteredListOfApps(
                secondTryFiltered,
                missingCount,
                firstTryFiltered,
                installedAppsList
            )
        } else if (endIndex == allAppsListSize) {
            // The window ends the list, so the top-up comes from the apps before it.
            val secondTryFiltered =
                appsManager.filterInstalledApps(apps.subList(0, startIndex))
            prepareFilteredListOfApps(
                secondTryFiltered,
                missingCount,
                firstTryFiltered,
                installedAppsList
            )
        } else {
            // For a middle window, apps after the window are preferred over apps before it.
            val subListEnd =
                appsManager.filterInstalledApps(apps.subList(endIndex, allAppsListSize))
            val subListStart =
                appsManager.filterInstalledApps(apps.subList(0, startIndex))

            // This branch takes the first missingCount installed apps.
            if (subListEnd.isEmpty() && subListStart.isEmpty()) {
                // If both remaining lists are empty - fill up from the installed apps list
                firstTryFiltered + installedAppsList.subList(0, missingCount)
            } else if (subListEnd.isEmpty() && subListStart.isNotEmpty()) {
                prepareFilteredListOfApps(subListStart, missingCount, firstTryFiltered, installedAppsList)
            } else if (subListEnd.isNotEmpty() && subListStart.isEmpty()) {
                prepareFilteredListOfApps(subListEnd, missingCount, firstTryFiltered, installedAppsList)
            } else if (subListEnd.size >= missingCount) {
                // The apps after the window alone cover the gap, so the ones before it are not
                // used.
                firstTryFiltered +
                        subListEnd.subList(0, missingCount)
            } else if (subListEnd.size + subListStart.size >= missingCount) {
                // Example: 10 apps, window 3..6, size 4 and one app kept from the window gives
                // missingCount 3; with 2 apps kept after and 3 before, the result is 1 + 2 + the
                // first 1 from before = 4.
                firstTryFiltered +
                        subListEnd +
                        subListStart.subList(0, missingCount - subListEnd.size)
            } else {
                firstTryFiltered + subListEnd + subListStart +
                        installedAppsList.subList(0, missingCount - subListEnd.size - subListStart.size)
            }
        }
    }

    /**
     * The table is emptied first, so it holds only the latest batch.
     */
    private suspend fun insertApps(list: List<LocalWidgetApp>): Unit = run {
        stiAppDao.delete()
        mapToStiApps(list).run { stiAppDao.insert(this) }
    }

    @Suppress("KotlinConstantConditions")
    private fun prepareFilteredListOfApps(
        subList: List<LocalWidgetApp>,
        size: Int,
        firstFirstTry: List<LocalWidgetApp>,
        local: List<LocalWidgetApp>
    ): List<LocalWidgetApp> {
        // Here size is the missing count: with subList 1, size 3 and local 5, the result is
        // firstFirstTry + subList + the first 2 of local.
        return if (subList.isNotEmpty()) {
            if (subList.size >= size) {
                firstFirstTry + subList.subList(0, size)
            } else {
                firstFirstTry + subList +
                        if (local.isEmpty()) emptyList()
                        else if (size - subList.size >= local.size) {
                            local
                        } else {
                            local.subList(0, size - subList.size)
                        }
            }
        } else if (local.isNotEmpty()) {
            // With nothing kept outside the window, installed apps fill the gap, capped at size.
            if (local.size > size) {
                firstFirstTry + local.subList(0, size) // Very weird case
            } else {
                firstFirstTry + local
            }
        } else {
            firstFirstTry // Very weird case
        }
    }

    /**
     * Reads only the cache and makes no network call.
     */
    override suspend fun getAppsFromDB(): List<LocalWidgetApp> = stiAppDao.select()
}
