/*
 * Starts push setup. It subscribes the device to messaging topics for its current locale, then
 * attaches a click listener to Firebase In-App Messaging.
 */
package com.welsavel.android.apps.news.data

import android.content.Context
import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager
import com.welsavel.android.apps.common_domain.TopicSubscriptionManager
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

/**
 * {@link NotificationAndMessagingInitManager}
 */
class NotificationAndMessagingInitManagerImpl(
    private val context: Context,
    private val topicSubscriptionManager: TopicSubscriptionManager
) : NotificationAndMessagingInitManager {

    override fun initNotificationsAndMessaging() {
        // The configuration locale is the one that the subscription manager turns into language
        // and country topics. It is also compared against the saved locale to drop stale topics.
        topicSubscriptionManager
            .subscribeToTopics(
                context.resources.getConfiguration().locale
            )

        // register a click listener for in-app messages
        val firebaseInAppMessaging = FirebaseInAppMessaging.getInstance()
        // getInstance returns the app-wide default instance, so the listener stays registered on
        // it after this call returns.
        firebaseInAppMessaging.addClickListener(object : FirebaseInAppMessagingClickListener {
            override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
            }
        })
    }

}
