/*
 * Handles a failed content fetch so the widget still shows content. A network failure schedules an
 * update request tagged update_content, while other failures are only logged. Either way, the
 * on-enable fetch time is reset to 0 and the widget is refreshed from stored content. When storage
 * is empty it is first seeded with the hardcoded list, and if that save fails no refresh happens.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.widget.RemoteViews

import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.widget_domain.hardcodedContentList

import timber.log.Timber

class FetchContentFailureHandler(
    private val provider: NewsPopWidgetProvider,
    private val context: Context,
    private val map: Map<Int, RemoteViews>
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        val message = "Error: " + when (failure) {
            Failure.NetworkConnection -> {
                with(provider) {
                    scheduleSendUpdateBroadcastWorkRequest(context, listOf("update_content"))
                }
                "Failure.NetworkConnection"
            }
            else -> failure
        }
        Timber.tag("Widget").d(message)
        with(provider) {
            fetchTimeStorage.saveOnEnableFetchTime(0L)

            val isContentAlreadyCached = !contentStorage.isStorageEmpty()
            if (isContentAlreadyCached) {
                updateContentAndSaveFetchTime(this, context, map)
            } else {
                // Fall back to the built-in content when nothing is cached yet
                if (contentStorage.saveContent(hardcodedContentList)) {
                    updateContentAndSaveFetchTime(this, context, map)
                }
            }
        }
    }
}
