/*
 * Declares a check whose callers must handle PackageManager.NameNotFoundException.
 */
package com.welsavel.android.apps.widget_domain

import android.content.pm.PackageManager

interface IgniteVersionChecker {
    @Throws(PackageManager.NameNotFoundException::class)
    fun isSupportAppBundles(): Boolean
}
