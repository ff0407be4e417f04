/*
 * Contract with one argument-less call recording that the back button was pressed.
 */
package com.welsavel.android.apps.news_domain

interface StoryBackButtonStatusSettings {
    fun setBackButtonPressedStatus()
}
