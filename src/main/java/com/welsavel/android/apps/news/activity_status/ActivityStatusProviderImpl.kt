/*
 * Reports whether AppActivity is explicitly enabled, by asking the package manager for that
 * component's current enabled setting.
 */
package com.welsavel.android.apps.news.activity_status

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.welsavel.android.apps.news.AppActivity

/**
 * {@link ActivityStatusProvider}
 */
class ActivityStatusProviderImpl(
    private val context: Context
) : ActivityStatusProvider {

    override fun isAppActivityEnabled(): Boolean {
        val state: Int = context.packageManager.getComponentEnabledSetting(ComponentName(context, AppActivity::class.java))
        // A default state (falling back to the manifest) or a disabled state both give false; only
        // an explicit enable counts.
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }
}
