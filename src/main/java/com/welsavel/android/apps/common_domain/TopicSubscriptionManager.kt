/*
 * Declares locale-based topic subscription and an update of the time-zone topic.
 */
package com.welsavel.android.apps.common_domain

import java.util.Locale

interface TopicSubscriptionManager {
    fun subscribeToTopics(locale: Locale)
    fun updateTimeZoneTopic()
}
