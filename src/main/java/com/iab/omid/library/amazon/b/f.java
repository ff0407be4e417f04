/*
 * Implements the listener interface c for the volume observer. Its registry field f starts null
 * and is filled lazily by d.onChange with a.a.
 */
package com.iab.omid.library.amazon.b;

import androidx.lifecycle.LifecycleKt;

import com.iab.omid.library.amazon.a.c;

public final class f implements c {
    public static f a;
    public final LifecycleKt c;
    public a f;
    public final com.iab.omid.library.amazon.a.b d;

    public f(LifecycleKt lifecycleKt, com.iab.omid.library.amazon.a.b source) {
        this.c = lifecycleKt;
        this.d = source;
    }
}
