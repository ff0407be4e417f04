@file:JvmName("DispatcherProviders")

package com.welsavel.android.apps.news.di.app

import com.welsavel.android.apps.common_domain.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * DispatcherProvider.default() for the Java factories, which can't call a method named default.
 */
fun DispatcherProvider.default_(): CoroutineDispatcher = default()
