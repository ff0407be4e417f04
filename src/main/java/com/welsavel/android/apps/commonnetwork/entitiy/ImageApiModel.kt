/*
 * Gson mapping of an image; url is declared non-null, while title and focal region are optional.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

import com.google.gson.annotations.SerializedName

data class ImageApiModel(
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String,
    @SerializedName("focalregion") val focalRegion: FocalRegionModel?,
)
