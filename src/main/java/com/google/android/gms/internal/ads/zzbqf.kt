package com.google.android.gms.internal.ads

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's view binding of item_ordering_category_draggable, left by the optimizer under this
 * name: zza the root row, zzb the drag handle, zzc the root again (the row container), zzd the
 * category name.
 */
class zzbqf(
    @JvmField val zza: View,
    @JvmField val zzb: View,
    @JvmField val zzc: View,
    @JvmField val zzd: View
) : ViewBinding {
    override fun getRoot(): View = zza
}
