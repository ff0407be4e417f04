package com.welsavel.android.apps.common_android.utils

import android.view.View

/**
 * Visibility shorthands; the optimizer also left them as zzwh.visible / gone / invisible(view),
 * whose callers use these.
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
