/*
 * Holds the app configuration as a state flow of either a failure or a config, seeded at
 * construction from local storage and refreshed from the network by initialize. A fetched remote
 * model is checked for completeness, mapped and merged with the cached config. When the merged
 * result differs from the cache, it is saved together with the ids of followed categories before
 * it becomes the new state. Follow-state updates rewrite the current config, save it and publish
 * it to the same flow. initialize also posts its failures to the failure live data, so failure
 * observers need not read the flow.
 */
package com.welsavel.android.apps.config.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.config.data.entity.ConfigApiModel
import com.welsavel.android.apps.config.data.network.ConfigApi
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.config.domain.entity.Config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

import timber.log.Timber

internal class NewsPopConfigProvider(
    private val api: ConfigApi,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    private val networkListener: NetworkConnectivityListener,
    private val remoteMapper: Mapper<ConfigApiModel, Config>,
    private val localConfigStorage: LocalConfigStorage,
    private val categoryIdStorage: CategoryIdStorage,
    private val configMerger: ConfigMerger
) : AppConfigProvider {

    /**
     * Current state exposed as configFlow; paths that produce a new config save it to storage
     * before assigning it here.
     */
    private val configStateFlow: MutableStateFlow<Either<Failure, Config>>

    private val _failureLiveData = MutableLiveData<Event<Failure>>()
    override val failureLiveData: LiveData<Event<Failure>>
        get() = _failureLiveData

    override val configFlow: Flow<Either<Failure, Config>>
        get() = configStateFlow

    /**
     * True only while the state holds a config; a failed initialize replaces a cached config with
     * a failure, so this can turn false even when storage has data.
     */
    override fun isConfigAvailable(): Boolean = configStateFlow.value is Either.Right

    init {
        // Seeded synchronously from storage so collectors can get a cached config before any
        // network call, with NoData when nothing is stored.
        configStateFlow = MutableStateFlow(
            localConfigStorage.getConfig()?.let { Either.Right(it) } ?: Either.Left(Failure.NoData)
        )
    }

    /**
     * Writes to storage and wraps the same config, so callers can assign the result straight to
     * the state flow.
     */
    private fun saveConfig(config: Config): Either.Right<Config> {
        localConfigStorage.saveConfig(config)
        return Either.Right(config)
    }

    /**
     * Saves the ids of followed categories in the config's category order, and the storage result
     * decides whether the config itself is saved. Example: categories a (followed), b, c
     * (followed) save [a, c].
     */
    private suspend fun saveDefaultFollowedCategoriesOrder(config: Config): Boolean {
        return config.categories.filter { it.isFollowed }
            .map { CategoryIdd(it.id) }
            .run {
                categoryIdStorage.saveFollowedCategories(this)
            }
    }

    /**
     * Produces the new state for initialize; config is the cached copy, possibly null, and serves
     * as the merge baseline.
     */
    private suspend fun requestNewConfig(
        deviceLocale: String,
        config: Config?
    ): Either<Failure, Config> {
        return try {
            // Offline, the cached config is kept as a success; only with no cache does this yield
            // NetworkConnection, and the return skips the merge entirely.
            if (!networkListener.isNetworkConnected()) {
                Timber.d("No network connection")
                return config?.let { Either.Right(it) } ?: Either.Left(Failure.NetworkConnection)
            }
            // The HTTP call runs on ioDispatcher; a non-2xx status and an empty body both become
            // ServerError.
            withContext(ioDispatcher) {
                val response = api.getCategories(locale = deviceLocale)
                val body = response.body()
                if (response.isSuccessful) {
                    if (body != null) Either.Right(body) else Either.Left(Failure.ServerError)
                } else {
                    Either.Left(Failure.ServerError)
                }
            }.let { result ->
                when (result) {
                    is Either.Right -> {
                        // only a complete remote model is mapped
                        result.b.takeIf { it.locale != null && it.hash != null && it.categories.isNotEmpty() }
                            ?.let { remoteMapper.map(it) }?.run {
                                // The cached config may be null here on first launch; an
                                // incomplete remote model never reaches this block and yields
                                // NoData.
                                val mergedConfig = configMerger.merge(config, this)
                                // An unchanged merge result means nothing to store, so neither
                                // storage is written.
                                if (config == mergedConfig) {
                                    // our config hasn't changed - return existing config
                                    Either.Right(config)
                                } else {
                                    // Followed ids are saved first; if that fails, the merged
                                    // config is dropped unsaved and NoData is returned, leaving
                                    // the old config in storage but not in the state.
                                    val saveOk = saveDefaultFollowedCategoriesOrder(mergedConfig)
                                    if (saveOk) {
                                        val updatedConfig = saveConfig(mergedConfig)
                                        updatedConfig
                                    } else {
                                        Either.Left(Failure.NoData)
                                    }
                                }
                            } ?: Either.Left(Failure.NoData)
                    }

                    is Either.Left -> result
                }
            }
        } catch (e: Exception) {
            // Any exception in the request, mapping, merging or saving ends here and is reported
            // as NetworkConnection, never as ServerError.
            Timber.d("Exception requestNewConfig(): ${e.message}")
            Either.Left(Failure.NetworkConnection)
        }
    }

    /**
     * Applies follow and unfollow ids to the current config and does nothing while the state is a
     * failure. An id in both lists ends up followed, since that branch is checked first. Example:
     * follow [a] and unfollow [a, b] leave a followed and b unfollowed; unknown ids are ignored.
     */
    override fun updateCategoriesState(
        idsToFollow: List<CategoryIdd>,
        idsToUnFollow: List<CategoryIdd>
    ) {
        val oldConfig = configStateFlow.value as? Either.Right ?: return
        val config = oldConfig.b
        val updateToFollow = idsToFollow.toSet()
        val updateToUnFollow = idsToUnFollow.toSet()

        val updatedCategories = config.categories.map {
            when {
                updateToFollow.contains(CategoryIdd(it.id)) -> {
                    it.copy(isFollowed = true)
                }

                updateToUnFollow.contains(CategoryIdd(it.id)) -> {
                    it.copy(isFollowed = false)
                }

                else -> it
            }
        }

        val updateConfig = config.copy(categories = updatedCategories)
        // Saved before being published, so storage and the flow hold the same follow state.
        configStateFlow.value = saveConfig(updateConfig)
    }

    /**
     * Reads from storage rather than the state flow and unfollows the category whose id is local.
     * With nothing stored, the state becomes NoData even if it held a config.
     */
    override fun updateCategoryFollowStateInConfig() {
        val config = localConfigStorage.getConfig()

        val updatedOrder = if (config == null) {
            Either.Left(Failure.NoData) // Return error if config is null
        } else {
            val updatedCategories = config.categories.map { category ->
                if (category.id == "local") {
                    category.copy(isFollowed = false)
                } else {
                    category
                }
            }
            val updateConfig = config.copy(categories = updatedCategories)
            saveConfig(updateConfig) // Save and return the updated config
        }
        configStateFlow.value = updatedOrder
    }

    override suspend fun initialize(locale: String) {
        // The work runs on defaultDispatcher, so failures are delivered with postValue.
        withContext(defaultDispatcher) {
            val config = localConfigStorage.getConfig()
            val result = requestNewConfig(locale, config)
            // The state is replaced on both success and failure.
            configStateFlow.value = result
            if (result is Either.Left) {
                _failureLiveData.postValue(Event(result.a))
            }
        }
    }
}
