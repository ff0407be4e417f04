package com.google.android.gms.internal.ads

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's view binding of item_ordering_category, left by the optimizer under this name: the
 * layout is a single TextView, held both as the root (zza) and as the name view (zzb).
 */
class zzcze(
    @JvmField val zza: View,
    @JvmField val zzb: View
) : ViewBinding {
    override fun getRoot(): View = zza
}
