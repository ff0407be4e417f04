/*
 * Holds one header text together with the locale string it belongs to.
 */
package com.welsavel.android.apps.common_domain.domain

data class AppWidgetHeaderText(val locale: String, val value: String)
