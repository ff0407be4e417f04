/*
 * Finds a provider's attribution entry in the remote config list and returns its localised title
 * paired with its name.
 */
package com.welsavel.android.apps.common_android

import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.RemoteConfigManager

class AttributionTextProviderImpl (
    private val remoteConfigManager: RemoteConfigManager,
    private val localeMapper: LocaleMapper
) : AttributionTextProvider {

    override fun getAttributionText(contentProvider: String): Pair<String, String> {
        val providersTexts = remoteConfigManager.getProvidersTexts()
        val rvLayoutAttrText = providersTexts.find { it.id == contentProvider }
        val localisedAttributionText =
            localeMapper.map(rvLayoutAttrText?.title)

        // With no entry matching the id, both parts come out as empty strings, because
        // LocaleMapper maps a null title map to "".
        return localisedAttributionText to rvLayoutAttrText?.name.orEmpty()
    }
}
