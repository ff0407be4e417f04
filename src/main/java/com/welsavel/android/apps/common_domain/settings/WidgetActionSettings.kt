/*
 * Records and queries whether an action happened, keyed by both a news id and a widget type.
 */
package com.welsavel.android.apps.common_domain.settings

import com.welsavel.android.apps.common_domain.WidgetType

interface WidgetActionSettings {
    fun saveWidgetActionStatus(
        newsId: String,
        type: WidgetType,
    )

    fun isActionHappened(
        newsId: String,
        type: WidgetType,
    ): Boolean
}
