/*
 * GONE also gives up the view's space in the layout, while INVISIBLE keeps that space.
 */
package com.welsavel.android.apps.common_android.utils

import android.view.View

/**
 * Visibility shorthands.
 */
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
