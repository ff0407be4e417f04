/*
 * A parameterless analytics event whose constructor passes only a constant name to AnalyticsEvent.
 */
package com.welsavel.android.apps.analytics

class LocationAccessGranted : AnalyticsEvent("location_access_granted")
