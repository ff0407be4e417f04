/*
 * Describes one category entry in the config response, filled by Gson through the serialized
 * names; the image link is read from the JSON key "url".
 */
package com.welsavel.android.apps.config.data.entity

import com.google.gson.annotations.SerializedName

data class CategoryApiModel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val imageUrl: String?,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("is_preselected")
    val isPreselected: Boolean,
    @SerializedName("is_movable")
    val isMovable: Boolean
)
