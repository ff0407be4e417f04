/*
 * Declares mapping an original Size to a single integer image size.
 */
package com.welsavel.android.apps.widget_domain

import android.util.Size

interface ImageSizeResolver {
    fun getImageSize(originalSize: Size): Int
}
