/*
 * Declares an attribute array for ViewPager2 orientation and a singleton that implements zzej. It
 * also has two static helpers: one appends a flag's string value to a list, and one forwards a
 * message to a logger only while a flag is on.
 */
package com.welsavel.android.apps.news;

import android.text.TextUtils;

import androidx.appcompat.R$style;

import com.google.android.gms.internal.ads.zzbgs;
import com.google.android.gms.internal.ads.zzbhi;
import com.google.android.gms.internal.measurement.zznq;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzem;
import com.google.android.gms.measurement.internal.zzen;

import java.util.List;

public final class R$styleable implements zzej {
    /**
     * Single-entry array, so index 0 of the styled attributes read with it is the platform
     * orientation attribute.
     */
    public static final int[] ViewPager2 = {android.R.attr.orientation};
    public static final R$styleable INSTANCE = new R$styleable();

    /**
     * Reads the flag's value as a String and appends it only when non-empty. A null or "" value
     * leaves the list untouched, and a non-String value throws ClassCastException.
     */
    public static void addIfNotEmpty(List list, zzbgs flag) {
        String str = (String) flag.zze();
        if (TextUtils.isEmpty(str)) {
            return;
        }
        list.add(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzej
    public Object zza_3() {
        zzem sourceRef = zzen.zza_4;
        return zznq.zza.zza().zzn();
    }

    public static void logIfDebugEnabled(String message) {
        // Checks the flag on every call, so a change to the flag takes effect at the next message
        // without a restart.
        if (zzbhi.zzb.zze().booleanValue()) {
            R$style.zzd(message);
        }
    }
}
