/*
 * WidgetContentDeserializer builds this and always passes a list, which may be empty.
 */
package com.welsavel.android.apps.widget_data.network.entity

import com.welsavel.android.apps.commonnetwork.entitiy.ContentItem
import com.google.gson.annotations.SerializedName

data class WidgetContentResponse(
    @SerializedName("data") val data: List<ContentItem> = listOf(),
)
