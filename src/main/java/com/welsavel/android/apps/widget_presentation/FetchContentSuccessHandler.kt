/*
 * Stores freshly fetched widget content and refreshes the widget with it, substituting the
 * hardcoded list when the fetch returns nothing. Images are cached and views updated only when the
 * save succeeds, while the on-enable fetch time is reset to 0 in every case.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.widget.RemoteViews

import com.welsavel.android.apps.widget_data.cacheImagesWithGlide
import com.welsavel.android.apps.widget_domain.hardcodedContentList
import com.welsavel.android.apps.widget_domain.entity.WidgetContent

class FetchContentSuccessHandler(
    private val provider: NewsPopWidgetProvider,
    private val context: Context,
    private val map: Map<Int, RemoteViews>
) : (List<WidgetContent>) -> Unit {
    override fun invoke(preparedContentList: List<WidgetContent>) {
        val content = preparedContentList.ifEmpty { hardcodedContentList }

        with(provider) {
            if (contentStorage.saveContent(content)) {
                cacheImagesWithGlide(context, content)
                updateContentAndSaveFetchTime(this, context, map)
            }
            fetchTimeStorage.saveOnEnableFetchTime(0L)
        }
    }
}
