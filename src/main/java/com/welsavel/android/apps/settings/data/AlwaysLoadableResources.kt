package com.welsavel.android.apps.settings.data

import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.domain.infopage.InfoResourcesProvider

// Serves the ads policy page straight from its web address, without caching
internal class AlwaysLoadableResources : InfoResourcesProvider {

    /**
     * Only ADS_OPT_OUT is supported. Every other type throws IllegalArgumentException, and the
     * result is never null.
     */
    override suspend fun getResourceUri(type: InfoPageType): String {
        return when (type) {
            InfoPageType.ADS_OPT_OUT -> "https://optout.networkadvertising.org/?c=1"
            else -> throw IllegalArgumentException()
        }
    }
}
