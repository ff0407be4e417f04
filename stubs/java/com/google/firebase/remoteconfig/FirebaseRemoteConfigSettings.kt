// Stand-in for firebase-config's FirebaseRemoteConfigSettings (the SDK is not served here and its
// servers can't be reached).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {

    /**
     * No fetchTimeoutInSeconds here, and a negative interval isn't rejected as the SDK's setter
     * does.
     */
    class Builder {
        /** 12 hours unless set, as in the real SDK. */
        var minimumFetchIntervalInSeconds: Long = 43200

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
