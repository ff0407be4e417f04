/*
 * Shared registry singleton holding two lists of ad sessions. c() returns a read-only live view of
 * list c, so callers see later changes but cannot modify it.
 */
package com.iab.omid.library.amazon.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public final class a {
    public static a a = new a();
    public final ArrayList<com.iab.omid.library.amazon.adsession.a> b = new ArrayList<>();
    public final ArrayList<com.iab.omid.library.amazon.adsession.a> c = new ArrayList<>();

    public final Collection<com.iab.omid.library.amazon.adsession.a> c() {
        return Collections.unmodifiableCollection(this.c);
    }
}
