/*
 * A fixed-name analytics event whose no-argument constructor passes its name up to AnalyticsEvent.
 */
package com.welsavel.android.apps.analytics

class OpenSettings : AnalyticsEvent("open_settings")
