/*
 * Groups unrelated static helpers with a small zztz implementation. zza(Context) finds an
 * installed browser that supports Custom Tabs, preferring the default handler and then the Chrome
 * variants, and caches the choice. The check helpers throw IllegalArgumentException,
 * IllegalStateException or IndexOutOfBoundsException when their condition is false. lerp and dist
 * do float math, and zza() tests for the main thread. The zztz methods return fixed values and
 * keep no state.
 */
package com.iab.omid.library.amazon.d;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.welsavel.android.apps.news.R;
import com.google.android.gms.internal.ads.zzps;
import com.google.android.gms.internal.ads.zzql;
import com.google.android.gms.internal.ads.zzqm;
import com.google.android.gms.internal.ads.zztz;

import java.util.ArrayList;
import java.util.List;

public class d implements zztz {
    /**
     * Cache for zza(Context). Null means either not yet computed or no supporting browser found,
     * so in the second case every call repeats the full lookup.
     */
    public static String zza;
    /**
     * Styleable attribute ids, where an attribute's index is its position in this list; for
     * example, 0 is orientation and 10 is spanCount.
     */
    public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd};

    public d(Object ignored) {
    }

    public d() {
    }

    // Picks a browser package that supports Custom Tabs and caches the result.
    public static String zza(Context context) {
        String defaultPackageName;
        String cached = zza;
        if (cached != null) {
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        // A generic web VIEW intent, used only to find which installed apps handle browsing.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
        // With no flags this yields the user's default handler, or null when nothing can handle
        // the intent.
        ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
        if (resolveActivity != null) {
            defaultPackageName = resolveActivity.activityInfo.packageName;
        } else {
            defaultPackageName = null;
        }
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
        ArrayList supportingPackages = new ArrayList();
        for (ResolveInfo next : queryIntentActivities) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(next.activityInfo.packageName);
            // A browser qualifies only if the same package also exports the Custom Tabs service
            // action.
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                supportingPackages.add(next.activityInfo.packageName);
            }
        }
        if (supportingPackages.isEmpty()) {
            zza = null;
        } else if (supportingPackages.size() == 1) {
            zza = (String) supportingPackages.get(0);
        } else {
            // A default handler with specialized intent filters is not used as the Custom Tabs browser.
            boolean hasSpecializedHandler = false;
            if (!TextUtils.isEmpty(defaultPackageName)) {
                try {
                    // 64 is PackageManager.GET_RESOLVED_FILTER, which fills in handler.filter for
                    // the check below.
                    List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(intent, 64);
                    if (handlers != null && handlers.size() != 0) {
                        for (ResolveInfo handler : handlers) {
                            IntentFilter intentFilter = handler.filter;
                            // A handler counts as specialized when its filter names both data
                            // authorities and data paths, so it serves particular sites rather
                            // than the web in general.
                            if (!(intentFilter == null || intentFilter.countDataAuthorities() == 0 || intentFilter.countDataPaths() == 0 || handler.activityInfo == null)) {
                                hasSpecializedHandler = true;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                }
            }
            // Priority order is the default browser, then the Chrome variants in the listed order.
            // For example, with supporting packages X and com.chrome.beta, where X is the default
            // but has a specialized handler, com.chrome.beta is chosen. If none match, zza stays
            // null.
            if (!TextUtils.isEmpty(defaultPackageName) && !hasSpecializedHandler && supportingPackages.contains(defaultPackageName)) {
                zza = defaultPackageName;
            } else if (supportingPackages.contains("com.android.chrome")) {
                zza = "com.android.chrome";
            } else if (supportingPackages.contains("com.chrome.beta")) {
                zza = "com.chrome.beta";
            } else if (supportingPackages.contains("com.chrome.dev")) {
                zza = "com.chrome.dev";
            } else {
                if (supportingPackages.contains("com.google.android.apps.chrome")) {
                    zza = "com.google.android.apps.chrome";
                }
            }
        }
        return zza;
    }

    @Override
    public zzqm zzc() {
        return new zzql(-9223372036854775807L, 0);
    }

    @Override
    public long zza(zzps input) {
        // Ignores its input and always reports -1.
        return -1;
    }

    @Override
    public void zzb(long value) {
    }

    public static void zza(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void zzb(boolean expression, Object errorMessage) {
        if (!expression) {
            // The message is cast to String, so a message of another type throws
            // ClassCastException instead.
            throw new IllegalArgumentException((String) errorMessage);
        }
    }

    public static void zzc(int index, int size) {
        // Valid indices are 0 to size - 1, so a size of 0 rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static float lerp(float start, float stop, float amount) {
        // For example, start 2, stop 10 and amount 0.25 give 4.0. amount is not clamped, so 2
        // extrapolates to 18.
        return ((1.0f - amount) * start) + (stop * amount);
    }

    public static final boolean zza() {
        // A thread without a looper gets null here, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void zzd(boolean expression) {
        // State check: throws IllegalStateException when the expression is false.
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void zze(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException((String) errorMessage);
        }
    }

    public static float dist(float x1, float y1, float x2, float y2) {
        // Euclidean distance computed in double and narrowed to float; for example, (0,0) to (3,4)
        // gives 5.
        return (float) Math.hypot((double) (x2 - x1), (double) (y2 - y1));
    }
}
