/*
 * Contract for acting on an Intent's payload, with a flag for a news-flow fallback.
 */
package com.welsavel.android.apps.news

import android.content.Intent

interface NotificationPayloadHandler {
    fun handle(intent: Intent, showNewsFlow: Boolean)
}
