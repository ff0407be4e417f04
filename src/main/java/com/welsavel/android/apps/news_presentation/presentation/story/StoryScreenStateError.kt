/*
 * A single stateless error carrying no cause, so the fragment can only show a generic message.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

object StoryScreenStateError : StoryScreenState()
