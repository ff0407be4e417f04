/*
 * Holds the RequestId string Gson reads from the response's ResponseMetadata object.
 */
package com.welsavel.android.apps.feedback.data.network

import com.google.gson.annotations.SerializedName

data class FeedbackResponseMetadata(
    @SerializedName("RequestId") val requestId: String
)
