/*
 * Sets and reads one boolean flag for widget server connection errors.
 */
package com.welsavel.android.apps.common_domain.settings

interface WidgetServerConnectionErrorSettings {
    fun setServerConnectionErrorStatus(status: Boolean)
    fun isServerConnectionErrorHappened(): Boolean
}
