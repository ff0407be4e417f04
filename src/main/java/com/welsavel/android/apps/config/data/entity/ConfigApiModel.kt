/*
 * Holds the config response: its locale, a config hash and the list of category entries.
 */
package com.welsavel.android.apps.config.data.entity

import com.google.gson.annotations.SerializedName

data class ConfigApiModel(
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("config_hash")
    val hash: String?,
    @SerializedName("categories")
    val categories: List<CategoryApiModel>
)
