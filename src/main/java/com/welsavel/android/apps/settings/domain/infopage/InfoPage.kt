/*
 * Holds an info page's title and content as immutable strings.
 */
package com.welsavel.android.apps.settings.domain.infopage

internal data class InfoPage(
    val title: String,
    val content: String,
)
