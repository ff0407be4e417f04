/*
 * Pairs a no-argument setter with a boolean query about deleting channels.
 */
package com.welsavel.android.apps.common_domain.settings

interface NotificationChannelSettings {
    fun setShouldDeleteChannels()
    fun shouldDeleteChannels(): Boolean
}
