package com.welsavel.android.apps.feedback.domain

interface FeedbackRepository {

    /**
     * email is the reply address the user entered (the screen sends only a valid one).
     */
    suspend fun sendFeedback(content: String, email: String)

}
