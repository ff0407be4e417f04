/*
 * Works like a combining observer: on each notification it recomputes result from both sources'
 * current values and ignores the emitted value.
 */
package com.welsavel.android.apps.common_android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// from LiveData.combineWith()
class CombinedLiveDataObserver1<T, X : Any, Y : Any>(
    val result: MediatorLiveData<T?>,
    val thisCombineWith: LiveData<X?>,
    val liveData: LiveData<Y?>,
    val block: (X?, Y?) -> T
) : Observer<Any?>
{
    override fun onChanged(value: Any?)
    {
        // setValue must run on the main thread, so the sources are expected to emit there.
        result.setValue(block(thisCombineWith.value, liveData.value))
    }
}
