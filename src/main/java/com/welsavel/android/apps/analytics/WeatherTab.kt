/*
 * A fixed-name analytics event with no constructor arguments, so every instance is alike.
 */
package com.welsavel.android.apps.analytics

class WeatherTab : AnalyticsEvent("weather_tab")
