/*
 * Gson model of the feedback reply; only metadata is public, messageId stays private.
 */
package com.welsavel.android.apps.feedback.data.network

import com.google.gson.annotations.SerializedName

data class FeedbackResponse(
    @SerializedName("ResponseMetadata")
    val metadata: FeedbackResponseMetadata,
    @SerializedName("MessageId")
    private val messageId: String,
)
