package com.google.android.gms.internal.ads

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The app's view binding of fragment_retrieve_location, left by the optimizer under this name:
 * zza the root scroll view, zzb the detect-location button, zzc the image, zzd the subtitle, zze
 * the title, zzf the zip-code button.
 */
class zzdqp(
    @JvmField val zza: View,
    @JvmField val zzb: View,
    @JvmField val zzc: View,
    @JvmField val zzd: View,
    @JvmField val zze: View,
    @JvmField val zzf: View
) : ViewBinding {
    override fun getRoot(): View = zza
}
