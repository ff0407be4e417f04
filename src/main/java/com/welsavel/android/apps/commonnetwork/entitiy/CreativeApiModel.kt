/*
 * Gson mapping of a creative feed item with the same type and position fields as articles; the
 * JSON key label is read into title.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

import com.google.gson.annotations.SerializedName

data class CreativeApiModel(
    @SerializedName("type") val type: String?,
    @SerializedName("position") val position: Int?,

    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("label") val title: String?,
) : ContentItem
