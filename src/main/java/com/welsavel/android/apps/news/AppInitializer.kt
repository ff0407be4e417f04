package com.welsavel.android.apps.news

import android.app.Application

import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager

/**
 * The app's start-up holder: the Application, and the NotificationAndMessagingInitManager that
 * AppActivity starts messaging with.
 */
class AppInitializer(
    @JvmField val application: Application,
    @JvmField val notificationAndMessagingInitManager: NotificationAndMessagingInitManager
)
