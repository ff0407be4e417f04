/*
 * Pairs fcmToken and appInstanceId for Gson, mapped to snake_case JSON keys.
 */
package com.welsavel.android.apps.common_android.token

import com.google.gson.annotations.SerializedName

data class TokenData(
    @SerializedName("fcm_token")
    val fcmToken: String,
    @SerializedName("app_instance_id")
    val appInstanceId: String
)
