package com.welsavel.android.apps.widget_presentation.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TapData(
    val imageUrl: String,
    val url: String,
    val position: Int,
    val title: String,
) : Parcelable
