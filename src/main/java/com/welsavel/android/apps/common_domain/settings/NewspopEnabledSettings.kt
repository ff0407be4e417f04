/*
 * Reads a boolean status; the setter takes no value to store.
 */
package com.welsavel.android.apps.common_domain.settings

interface NewspopEnabledSettings {
    fun getNewspopEnabledStatus(): Boolean
    fun setNewspopEnabledStatus()
}
