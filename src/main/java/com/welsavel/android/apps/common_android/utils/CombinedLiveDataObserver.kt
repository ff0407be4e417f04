/*
 * Rebuilds result from the current values of both source LiveData each time it is notified,
 * whichever source fired; either value may be null before its source has emitted.
 */
package com.welsavel.android.apps.common_android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

// from LiveData.combineWith()
class CombinedLiveDataObserver<T, X : Any, Y : Any>(
    val result: MediatorLiveData<T>,
    val thisCombineWith: LiveData<X>,
    val liveData: LiveData<Y>,
    val block: (X?, Y?) -> T
) : Observer<Any?>
{
    override fun onChanged(t: Any?)
    {
        result.value = block(thisCombineWith.value, liveData.value)
    }
}
