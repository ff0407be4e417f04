/*
 * Maps a publisher name to a pair of optional texts.
 */
package com.welsavel.android.apps.common_domain

interface AttributionTextProvider {

   fun getAttributionText(publisherName : String) : Pair<String?,String?>
}
