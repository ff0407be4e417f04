/*
 * Backs DispatcherProvider with the standard coroutine dispatchers: IO for blocking work, Default
 * for CPU work.
 */
package com.welsavel.android.apps.common_domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DefaultDispatcherProvider : DispatcherProvider {
    override fun io(): CoroutineDispatcher = Dispatchers.IO

    override fun default(): CoroutineDispatcher = Dispatchers.Default
}
