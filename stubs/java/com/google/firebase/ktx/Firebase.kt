// Stand-in for firebase-common-ktx's Firebase entry point. The Firebase SDKs are not served here
// and their servers can't be reached, so each product the app uses has a small local stand-in.
package com.google.firebase.ktx

/**
 * The receiver of the product extensions (Firebase.analytics, Firebase.remoteConfig,
 * Firebase.crashlytics), as in firebase-common-ktx.
 */
object Firebase
