package com.welsavel.android.apps.weather_presentation.presentation

/**
 * A separator row between forecast sections; it carries no data.
 */
class ForecastDivider
