/*
 * Gson mapping of an image region from two x and two y coordinates, each nullable.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

import com.google.gson.annotations.SerializedName

data class FocalRegionModel(
    @SerializedName("x1") val x1: Int?,
    @SerializedName("x2") val x2: Int?,
    @SerializedName("y1") val y1: Int?,
    @SerializedName("y2") val y2: Int?,
)
