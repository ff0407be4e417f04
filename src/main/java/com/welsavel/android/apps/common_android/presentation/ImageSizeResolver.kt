package com.welsavel.android.apps.common_android.presentation

import kotlin.Pair

/**
 * Image width and height in pixels, which callers destructure as Ints.
 */
interface ImageSizeResolver {
    fun getSizes(): Pair<Int, Int>
}
