/*
 * Gson model of the getApps reply: the app list, its total size, and two interval values whose
 * units the code does not state.
 */
package com.welsavel.android.apps.widget_data.network.entity

import com.google.gson.annotations.SerializedName

data class WidgetStiAppsResponse(
    @SerializedName("total_size") val totalSize: Int,
    @SerializedName("apps") val apps: List<StiAppApiModel>,
    @SerializedName("apps_rotation_interval") val appsRotationInterval: Long,
    @SerializedName("alarm_manager_interval") val alarmManagerInterval: Long,
)
