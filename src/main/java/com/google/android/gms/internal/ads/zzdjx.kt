package com.google.android.gms.internal.ads

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's view binding of the weather block's item_separator layout, left by the optimizer under
 * this name (no library class holds it here). The layout is a single view, so zza is both the
 * root and the only view.
 */
class zzdjx(@JvmField val zza: View) : ViewBinding {
    override fun getRoot(): View = zza
}
