package com.google.android.gms.internal.ads

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's view binding of the feedback screen's toolbar include, left by the optimizer under
 * this name: zza the root, zzb the close touch target (ic_close), zzc the close icon
 * (ic_close_real). zzd is the id the optimizer gave this binding among those it merged here.
 */
class zzfem(
    @JvmField val zza: View,
    @JvmField val zzb: View,
    @JvmField val zzc: View,
    @JvmField val zzd: Int
) : ViewBinding {
    override fun getRoot(): View = zza
}
