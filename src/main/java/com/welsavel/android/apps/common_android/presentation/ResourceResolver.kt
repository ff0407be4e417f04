/*
 * Abstraction for looking up strings and dimension pixel offsets by resource id.
 */
package com.welsavel.android.apps.common_android.presentation

import androidx.annotation.DimenRes
import androidx.annotation.StringRes

interface ResourceResolver {
    fun getString(@StringRes resId: Int): String
    fun getString(vararg formatArgs: Any?): String
    fun getDimensPixelOffset(@DimenRes id: Int): Int
}
