/*
 * Gson model of one app entry in the getApps reply. Every field is nullable, so any key may be
 * absent.
 */
package com.welsavel.android.apps.widget_data.network.entity

import com.google.gson.annotations.SerializedName

data class StiAppApiModel(
    @SerializedName("id") val id: Int?,
    @SerializedName("app_id") val appId: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("position") val position: Int?,
)
