/*
 * Returns the provider's resource URI string unchanged as the content for the given page type.
 */
package com.welsavel.android.apps.settings.domain.infopage

internal class LoadInfoPage(
    private val storage: InfoResourcesProvider,
) : LoadInfoPageUseCase {
    override suspend fun getPageContent(infoPageType: InfoPageType): String =
        storage.getResourceUri(infoPageType)
}
