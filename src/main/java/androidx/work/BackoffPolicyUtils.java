/*
 * Maps small integer codes to protocol-name strings and backoff-policy names, and serves as a
 * Continuation that always yields 403.
 */
package androidx.work;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class BackoffPolicyUtils implements Continuation {
    public static final BackoffPolicyUtils INSTANCE = new BackoffPolicyUtils();

    /**
     * Codes run from newest to oldest protocol: 1 gives "TLSv1.3" and 5 gives "SSLv3"; any other
     * value, including 0, throws a NullPointerException.
     */
    public static String getJavaName(int i) {
        if (i == 1) {
            return "TLSv1.3";
        }
        if (i == 2) {
            return "TLSv1.2";
        }
        if (i == 3) {
            return "TLSv1.1";
        }
        if (i == 4) {
            return "TLSv1";
        }
        if (i != 5) {
            throw null;
        }
        return "SSLv3";
    }

    public static String stringValueOf(int i) {
        if (i == 1) {
            return "EXPONENTIAL";
        }
        if (i == 2) {
            return "LINEAR";
        }
        // Any code other than 1 or 2 yields the four-character text "null", not a null reference.
        return "null";
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        Object obj = FcmBroadcastProcessor.lock;
        return 403;
    }
}
