package com.welsavel.android.apps.feedback.domain

internal interface FeedbackRepository {

    /**
     * email is nullable, so feedback can be sent without a reply address.
     */
    suspend fun sendFeedback(content: String, email: String?)

}
