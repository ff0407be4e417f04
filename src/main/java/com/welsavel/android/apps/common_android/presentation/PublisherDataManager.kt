/*
 * Decides, from an optional logo URL, whether a publisher's logo view or its name view is shown.
 */
package com.welsavel.android.apps.common_android.presentation

import android.widget.ImageView
import android.widget.TextView

interface PublisherDataManager {
    fun setupPublisherDataVisibility(
        publisherLogoUrl: String?,
        publisherLogoView: ImageView,
        publisherNameView: TextView
    )
}
