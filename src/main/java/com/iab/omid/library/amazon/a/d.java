/*
 * Recomputes the music stream volume as a fraction from 0 to 1 whenever a content change is
 * reported, and acts only when it differs from the last value kept in e. On a change it treats its
 * listener as the tracker f, points the tracker at the shared registry b.a.a if it has none, and
 * walks the registry's sessions.
 */
package com.iab.omid.library.amazon.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.iab.omid.library.amazon.b.f;

import java.util.Objects;

public final class d extends ContentObserver {
    public final AudioManager b;
    public float e;
    public final c d;
    public final a c;

    public d(Handler handler, Context context, a owner, c sessionListener) {
        super(handler);
        this.b = (AudioManager) context.getSystemService("audio");
        this.c = owner;
        this.d = sessionListener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        float volume;
        super.onChange(selfChange);
        int streamVolume = this.b.getStreamVolume(3);
        int streamMaxVolume = this.b.getStreamMaxVolume(3);
        this.c.getClass();
        // A non-positive maximum or current level gives 0, which also avoids dividing by zero. For
        // example, 7 of 15 gives about 0.467.
        if (streamMaxVolume <= 0 || streamVolume <= 0) {
            volume = 0.0f;
        } else {
            volume = ((float) streamVolume) / ((float) streamMaxVolume);
            if (volume > 1.0f) {
                volume = 1.0f;
            }
        }
        // e starts at 0, so a first change that also computes 0 is skipped.
        if (volume != this.e) {
            this.e = volume;
            // The cast throws ClassCastException if the constructor was given any other c.
            f sessionTracker = (f) this.d;
            if (sessionTracker.f == null) {
                sessionTracker.f = com.iab.omid.library.amazon.b.a.a;
            }
            for (com.iab.omid.library.amazon.adsession.a next : sessionTracker.f.c()) {
                Objects.requireNonNull(next);
                throw null;
            }
        }
    }
}
