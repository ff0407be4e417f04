/*
 * Pairs one row's RemoteViews with the IDs of its image, logo and title views.
 */
package com.welsavel.android.apps.widget_presentation

import android.widget.RemoteViews

import androidx.annotation.IdRes

data class ArticleItemView(
    val view: RemoteViews,
    @IdRes val imageId: Int,
    @IdRes val logoId: Int,
    @IdRes val titleId: Int,
)
