/*
 * Holds an analytics manager and shared preferences, but defines no behaviour of its own.
 */
package com.welsavel.android.apps.news_domain.feed

import android.content.SharedPreferences

import com.welsavel.android.apps.analytics.AnalyticsManager

class LocalFeedAvailabilityReporter(
    val analyticsManager: AnalyticsManager,
    val sharedPreference: SharedPreferences
)
