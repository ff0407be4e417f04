/*
 * Loads a news category feed through a use case and publishes each outcome as a ScreenState on
 * LiveData for observers. Both public entry points build a NewsRequest for the category and hand
 * it to the protected loadData(request). That method turns a successful result into PageLoaded
 * through the mapper, and a failure into an error state carrying one placeholder item. Every new
 * state goes through setCurrentState, which records it in currentState and posts it, so
 * currentState stays equal to the last state set. Subclasses get a coroutine scope on the default
 * dispatcher, tied to one Job.
 */
package com.welsavel.android.apps.news_presentation.presentation.feed_manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.feed.NewsRequest
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase
import com.welsavel.android.apps.news_presentation.presentation.ConnectivityError
import com.welsavel.android.apps.news_presentation.presentation.FeedManager
import com.welsavel.android.apps.news_presentation.presentation.FirstPageLoading
import com.welsavel.android.apps.news_presentation.presentation.LoadPageError
import com.welsavel.android.apps.news_presentation.presentation.PageLoaded
import com.welsavel.android.apps.news_presentation.presentation.RefreshFeed
import com.welsavel.android.apps.news_presentation.presentation.ScreenState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import timber.log.Timber

abstract class BaseVisualBriefFeedManager(
    final override val categoryId: String,
    protected val mapper: Mapper<List<Any>, List<FeedItem>>,
    private val loadPageUSeCase: LoadFeedUseCase,
    dispatcherProvider: DispatcherProvider,
    private val articleId: String?
) : FeedManager {

    /**
     * Parent of every coroutine started in coroutineScope; cancelling it cancels them all.
     */
    private val job = Job()
    protected val _feedState = MutableLiveData<ScreenState>()

    final override val feedState: LiveData<ScreenState>
        get() = _feedState

    /**
     * Starts as FirstPageLoading, so the first loadData() posts loading; a later call reposts
     * whatever state the previous load left.
     */
    protected var currentState: ScreenState = FirstPageLoading

    protected val coroutineScope = CoroutineScope(
        job + dispatcherProvider.default()
    )

    /**
     * Posts the current state (FirstPageLoading at first) before the request so observers show
     * loading. With an articleId the request forces a reload and carries that id.
     */
    final override suspend fun loadData() {
        Timber.d("Load first page for $categoryId")
        _feedState.postValue(currentState)
        loadData(
            NewsRequest(
                categoryId = CategoryIdd(categoryId),
                forceReload = articleId != null,
                articleId = articleId
            )
        )
    }

    /**
     * Posts RefreshFeed first, then always requests a forced reload with no articleId.
     */
    final override suspend fun reloadFeed() {
        Timber.d("Reset feed state for $categoryId")
        resetFeedState()
        loadData(NewsRequest(categoryId = CategoryIdd(categoryId), forceReload = true, articleId = null))
    }

    protected suspend fun loadData(request: NewsRequest) {
        Timber.d("Load page for $categoryId")
        // Suspends until the use case returns an Either: Left holds a Failure, and Right holds the
        // page whose data goes to the mapper.
        val result = loadPageUSeCase.execute(request)
        Timber.d("Handling content for $categoryId")
        val state = when (result) {
            is Either.Left -> onFailure(result.a)
            is Either.Right -> {
                PageLoaded(mapper.map(result.b.data))
            }
        }
        setCurrentState(state)
    }

    /**
     * Each failure maps to one state with a single placeholder item: NetworkConnection gives
     * ConnectivityError with a NO_INTERNET item, LocalNewsUnavailable gives LoadPageError with a
     * LOCAL_TAB_UNAVAILABLE item, and any other failure gives LoadPageError with the same
     * NO_INTERNET item.
     */
    protected fun onFailure(failure: Failure): ScreenState {
        val noInternetItems: List<FeedItem> = listOf(
            FeedItem(
                FeedItemType.NO_INTERNET,
                Unit
            )
        )
        return when (failure) {
            is Failure.NetworkConnection -> ConnectivityError(noInternetItems)
            is Failure.LocalNewsUnavailable -> LoadPageError(
                listOf<FeedItem>(
                    FeedItem(
                        FeedItemType.LOCAL_TAB_UNAVAILABLE,
                        Unit
                    )
                )
            )
            else -> LoadPageError(noInternetItems)
        }
    }

    protected fun resetFeedState() {
        Timber.d("Reload feed for category $categoryId")
        setCurrentState(RefreshFeed())
    }

    /**
     * Stores before posting so currentState and the posted value agree; postValue is used because
     * it may be called from a background thread such as the default dispatcher.
     */
    internal fun setCurrentState(state: ScreenState) {
        currentState = state
        _feedState.postValue(currentState)
    }
}
