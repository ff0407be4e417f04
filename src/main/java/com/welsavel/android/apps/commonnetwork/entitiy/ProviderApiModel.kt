/*
 * Gson mapping of a content provider's name with a default and a dark logo URL, all nullable.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

import com.google.gson.annotations.SerializedName

data class ProviderApiModel(
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("dark_logo_url") val logoUrlDark: String?,
    @SerializedName("name") val name: String?,
)
