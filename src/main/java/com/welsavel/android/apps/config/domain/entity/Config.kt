/*
 * Gson-mapped configuration that pairs a device locale with its category list; hash is private, so
 * code outside this class cannot read it.
 */
package com.welsavel.android.apps.config.domain.entity

import com.welsavel.android.apps.common_domain.domain.DeviceLocale
import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("locale") val locale: DeviceLocale,
    @SerializedName("hash") private val hash: String,
    @SerializedName("categories") val categories: List<Category>
)
