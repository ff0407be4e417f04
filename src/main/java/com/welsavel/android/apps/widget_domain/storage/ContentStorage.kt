/*
 * Saves and reads back a list of widget content. getContent may return null, so callers must
 * handle that case.
 */
package com.welsavel.android.apps.widget_domain.storage

import com.welsavel.android.apps.widget_domain.entity.WidgetContent

interface ContentStorage {
    /**
     * Reports the outcome as a Boolean.
     */
    fun saveContent(content: List<WidgetContent>): Boolean
    fun getContent(): List<WidgetContent>?
    fun clearStorage()
    fun isStorageEmpty(): Boolean
}
