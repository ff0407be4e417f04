/*
 * Combines two LiveData sources through a MediatorLiveData that registers one shared observer on
 * both, so a change from either source reruns block.
 */
package com.welsavel.android.apps.common_android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits block(this value, other value) whenever either source changes; either value may still be
 * null. The result is only computed while it is observed.
 */
fun <T, X : Any, Y : Any> LiveData<X>.combine(other: LiveData<Y>, block: (X?, Y?) -> T): LiveData<T> {
    val result = MediatorLiveData<T>()
    val observer = CombinedLiveDataObserver(result, this, other, block)
    result.addSource(this, observer)
    result.addSource(other, observer)
    return result
}
