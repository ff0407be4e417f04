/*
 * Abstracts the choice of IO and default coroutine dispatchers behind two methods.
 */
package com.welsavel.android.apps.common_domain

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun io(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
}
