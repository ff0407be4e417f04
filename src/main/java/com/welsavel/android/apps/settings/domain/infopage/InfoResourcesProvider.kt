/*
 * A suspending lookup that maps an info page type to a resource URI string.
 */
package com.welsavel.android.apps.settings.domain.infopage

internal interface InfoResourcesProvider {
    suspend fun getResourceUri(infoPageType: InfoPageType): String
}
