/*
 * An analytics event defined by its fixed name alone, so every instance reports the same name.
 */
package com.welsavel.android.apps.analytics

class BackButtonPressedFromStoryScreen : AnalyticsEvent("back_button_pressed_from_story_screen")
