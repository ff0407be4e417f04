/*
 * Declares how to save and query whether the AAID capture has happened.
 */
package com.welsavel.android.apps.widget_domain

interface AAIDEventSettings {
    fun saveAAIDCaptureStatus()
    fun isAAIDCaptured(): Boolean
}
