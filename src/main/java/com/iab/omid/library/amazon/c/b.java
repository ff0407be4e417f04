/*
 * Adapts a zzchr request and a zzaee delegate into a zzaee. Each zza() call runs the delegate's
 * zza() again and builds a new zzchg from the request's fields, that result and a new zzchq over
 * the request.
 */
package com.iab.omid.library.amazon.c;

import com.google.android.gms.internal.ads.zzaee;
import com.google.android.gms.internal.ads.zzaef;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchq;
import com.google.android.gms.internal.ads.zzchr;

public final class b implements zzaee {
    /**
     * Both fields are stored as Object and cast back in zza(), so they must hold the constructor's
     * types.
     */
    public final Object a;
    public final Object b;

    public b(zzchr request, zzaee delegate) {
        this.a = request;
        this.b = delegate;
    }

    @Override
    public final zzaef zza() {
        zzchr request = (zzchr) this.a;
        zzaee delegate = (zzaee) this.b;
        return new zzchg(request.zzd, delegate.zza(), request.zzs_2, request.zzt, request, new zzchq(request));
    }
}
