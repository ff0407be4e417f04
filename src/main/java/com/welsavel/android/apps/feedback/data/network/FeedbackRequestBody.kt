/*
 * Request payload for the feedback POST; Gson writes each field under its SerializedName key, and
 * three keys have defaults.
 */
package com.welsavel.android.apps.feedback.data.network

import com.google.gson.annotations.SerializedName

data class FeedbackRequestBody(
    @SerializedName("environment")
    private val environment: String = "live",
    @SerializedName("jsonAttachmentContent")
    private val jsonAttachmentContent: String,
    @SerializedName("platform")
    private val platform: String = "newspop",
    @SerializedName("serviceTarget")
    private val feedback: String = "feedback",
    @SerializedName("plainTextContent")
    private val packageName: String,
    @SerializedName("replyToEmail")
    private val email: String
)
