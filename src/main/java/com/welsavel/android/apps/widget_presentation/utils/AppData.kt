package com.welsavel.android.apps.widget_presentation.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppData(
    val id: Int,
    val packageName: String,
    val url: String,
    val appName: String,
    val type: String,
    val position: Int,
) : Parcelable
