/*
 * Receives broadcasts and, on a time-zone change, moves the device to the messaging topic for its
 * new UTC offset. The subscription manager comes from the application's component.
 */
package com.welsavel.android.apps.news.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welsavel.android.apps.common_domain.TopicSubscriptionManager
import com.welsavel.android.apps.news.DTNewsApp

class TimeZoneChangedReceiver: BroadcastReceiver() {

    lateinit var topicSubscriptionManager: TopicSubscriptionManager


    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context, or an application class other than DTNewsApp, makes this cast throw.
        val dtNewsApp = context?.applicationContext as DTNewsApp
        topicSubscriptionManager = dtNewsApp
            .appComponent
            .provideTopicSubscriberProvider.get()

        // Other actions are ignored, though the manager is still fetched first.
        if (intent?.action == "android.intent.action.TIMEZONE_CHANGED")
            topicSubscriptionManager.updateTimeZoneTopic()
    }
}
