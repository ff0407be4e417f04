/*
 * Implements ResourceResolver by delegating every call to the Resources object read once from the
 * given Context at construction.
 */
package com.welsavel.android.apps.common_android.presentation

import android.content.Context
import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import com.welsavel.android.apps.news.R

class ResourceResolverImpl(context: Context) : ResourceResolver {

    private val resources: Resources = context.resources

    override fun getString(@StringRes resId: Int): String = resources.getString(resId)

    // Always formats the arguments into the version string
    override fun getString(vararg formatArgs: Any?): String =
        resources.getString(R.string.version, *formatArgs)

    /**
     * The Android call converts the dimension to pixels and truncates any fraction, e.g. 10.7px
     * becomes 10.
     */
    override fun getDimensPixelOffset(@DimenRes id: Int) = resources.getDimensionPixelOffset(id)
}
