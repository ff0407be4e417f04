/*
 * Turns a Flow into LiveData by collecting it inside the liveData builder. The builder starts on
 * active observers and cancels after timeoutInMs without any.
 */
@file:JvmName("b")

package com.iab.omid.library.amazon.a

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.asLiveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L
): LiveData<T> = liveData(context, timeoutInMs) {
    collect { emit(it) }
}
