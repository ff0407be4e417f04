/*
 * Describes a feedback entry and the device and app version it came from, written by Gson under
 * snake_case keys.
 */
package com.welsavel.android.apps.feedback.data.network

import com.google.gson.annotations.SerializedName

data class FeedbackRequestPlainContent(
    @SerializedName("content_type")
    private val contentType: String = "text/plain",
    @SerializedName("content_description")
    private val contentDescription: String,
    @SerializedName("content_os")
    private val osVersion: String,
    @SerializedName("content_app_version")
    private val appVersion: String,
    @SerializedName("content_device")
    private val device: String,
    @SerializedName("package_name")
    private val packageName: String
)
