/*
 * This is the success state, carrying the story data whose URL the fragment loads.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import com.welsavel.android.apps.common_android.StoryData

class StoryScreenLoaded(val data: StoryData) : StoryScreenState()
