/*
 * An analytics event that carries a single constant name and takes no constructor arguments.
 */
package com.welsavel.android.apps.analytics

class PersonalizationCompleted : AnalyticsEvent("personalization_completed")
