/*
 * Callable object that asks the provider to reschedule its news refresh work, passing the
 * provider's remote config.
 */
package com.welsavel.android.apps.widget_presentation.news_sti

import android.content.Context

internal class UpdateNewsRescheduleAction(
    private val provider: NewsStiWidgetProvider,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        provider.rescheduleNewsUpdate(context, provider.remoteConfigManager)
    }
}
