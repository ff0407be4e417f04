package com.welsavel.android.apps.common_android.presentation

import kotlin.Pair

/**
 * Type arguments of the returned Pair are left unspecified.
 */
interface ImageSizeResolver {
    fun getSizes(): Pair<*, *>
}
