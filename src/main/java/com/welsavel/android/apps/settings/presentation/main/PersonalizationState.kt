/*
 * Holds the label and visibility of the personalization settings entry.
 */
package com.welsavel.android.apps.settings.presentation.main

data class PersonalizationState(val text: String, val isVisible: Boolean)
