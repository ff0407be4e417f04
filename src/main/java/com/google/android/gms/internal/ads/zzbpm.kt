package com.google.android.gms.internal.ads

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's view binding of the "feedback sent" include, left by the optimizer under this name:
 * zza is its root, shown once the feedback has been sent.
 */
class zzbpm(@JvmField val zza: View) : ViewBinding {
    override fun getRoot(): View = zza
}
