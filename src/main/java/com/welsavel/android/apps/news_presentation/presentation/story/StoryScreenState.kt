/*
 * This is the sealed base for story-loading outcomes, which StoryFragment matches exhaustively in
 * a when expression.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

sealed class StoryScreenState
