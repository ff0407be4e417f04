/*
 * Declares enabling app components and checking whether the app activity is enabled.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

interface EnableAppFuncManager {

    fun enableComponents(context: Context)

    fun isAppActivityEnabled(context: Context): Boolean
}
