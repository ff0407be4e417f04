/*
 * A suspending contract that yields a content string for an info page type.
 */
package com.welsavel.android.apps.settings.domain.infopage

internal interface LoadInfoPageUseCase {
    suspend fun getPageContent(infoPageType: InfoPageType): String
}
