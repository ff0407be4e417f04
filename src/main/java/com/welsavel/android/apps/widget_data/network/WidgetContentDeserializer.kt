/*
 * Turns a JSON object's data array into a WidgetContentResponse. Each element becomes a
 * CreativeApiModel or an ArticleApiModel, chosen by its type string, and elements of any other
 * type are dropped. Any exception is logged and swallowed, so the items collected up to that point
 * are still returned.
 */
package com.welsavel.android.apps.widget_data.network

import com.welsavel.android.apps.commonnetwork.entitiy.ArticleApiModel
import com.welsavel.android.apps.commonnetwork.entitiy.ContentItem
import com.welsavel.android.apps.commonnetwork.entitiy.CreativeApiModel
import com.welsavel.android.apps.widget_data.network.entity.WidgetContentResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import timber.log.Timber
import java.lang.reflect.Type

internal class WidgetContentDeserializer : JsonDeserializer<WidgetContentResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WidgetContentResponse {
        val dataItems = mutableListOf<ContentItem>()
        try {
            // A missing data key gives null and so an empty list. A null json throws at the !! and
            // is caught, which also yields an empty response.
            val dataArray = json!!.asJsonObject.get(DATA)?.asJsonArray
            dataArray?.forEach {
                // An element without a type key throws here and ends the loop. For example,
                // [article, untyped, creative] yields only the article.
                val type = it.asJsonObject[TYPE].asString
                if (type == CREATIVE) {
                    val item = context.deserialize<CreativeApiModel>(it, CreativeApiModel::class.java)
                    dataItems.add(item)
                } else if (type == ARTICLE) {
                    val item = context.deserialize<ArticleApiModel>(it, ArticleApiModel::class.java)
                    dataItems.add(item)
                }
            }
        } catch (e: Exception) {
            Timber.d("WidgetContentDeserializer $e")
        }

        return WidgetContentResponse(data = dataItems)
    }

    companion object {
        private const val DATA = "data"
        private const val TYPE = "type"
        private const val CREATIVE = "creative"
        private const val ARTICLE = "article"
    }

}
