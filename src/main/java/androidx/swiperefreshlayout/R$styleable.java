/*
 * Declares a one-entry attribute array for the swipe-refresh spinner background color and a
 * singleton that implements zzej. Its zza_3 hands back a value read from zznq's shared zza chain.
 */
package androidx.swiperefreshlayout;

import com.welsavel.android.apps.news.R;
import com.google.android.gms.internal.ads.zzdtd;
import com.google.android.gms.internal.measurement.zznq;
import com.google.android.gms.measurement.internal.zzej;
import com.google.android.gms.measurement.internal.zzem;
import com.google.android.gms.measurement.internal.zzen;

public final class R$styleable implements zzej {
    /**
     * The array holds a single attribute id, so index 0 of the styled attributes read with it is
     * the spinner background color.
     */
    public static final int[] SwipeRefreshLayout = {R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor};
    public static final zzdtd defaultHelper = new zzdtd();
    /**
     * Shared singleton, so callers can pass it wherever a zzej is expected without building new
     * objects.
     */
    public static final R$styleable INSTANCE = new R$styleable();

    @Override // com.google.android.gms.measurement.internal.zzej
    public Object zza_3() {
        zzem sourceRef = zzen.zza_4;
        return zznq.zza.zza().zzi();
    }
}
