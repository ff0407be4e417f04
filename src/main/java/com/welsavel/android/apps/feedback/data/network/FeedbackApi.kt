/*
 * Retrofit service with one suspend POST to prod/; returning Response leaves HTTP status checks to
 * the caller.
 */
package com.welsavel.android.apps.feedback.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface FeedbackApi {

    @POST("prod/")
    suspend fun sendFeedback(
        @Body requestBody: FeedbackRequestBody
    ): Response<FeedbackResponse>
}
