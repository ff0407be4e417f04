// Stand-in for firebase-auth's FirebaseAuth, FirebaseUser, AuthResult and GetTokenResult. The SDK
// is not served here and its servers can't be reached: there is no real sign-in. Anonymous
// sign-in makes a local user, and its ID token is an unsigned JWT ("alg":"none") made on the
// device, valid for an hour, with sub, iat and exp claims; nothing outside this process checks it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Needs no FirebaseApp, whereas the SDK's getInstance throws IllegalStateException when the
 * default app isn't initialized.
 */
class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Keeps the signed-in user if there is one, as the real SDK does. */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        if (currentUser == null) {
            currentUser = FirebaseUser(UUID.randomUUID().toString().replace("-", ""))
        }
        // The returned Task is already complete and its AuthResult is empty, whereas the SDK's
        // gives getUser and getAdditionalUserInfo.
        return Tasks.forResult(object : AuthResult {})
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

interface AuthResult

/**
 * Unlike the SDK's FirebaseUser, the uid is private with no getUid, and there is no isAnonymous or
 * profile data.
 */
class FirebaseUser internal constructor(private val uid: String) {

    private var tokenResult: GetTokenResult? = null

    /** Makes a new token when asked to or when the last one has under five minutes left. */
    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt()
        val last = tokenResult
        val result = if (!forceRefresh && last != null && (last.claims["exp"] as Int) - now > 300) {
            last
        } else {
            val claims = mapOf<String, Any>("sub" to uid, "iat" to now, "exp" to now + 3600)
            GetTokenResult(jwt(claims), claims).also { tokenResult = it }
        }
        return Tasks.forResult(result)
    }

    private fun jwt(claims: Map<String, Any>): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        val payload = claims.entries.joinToString(",", "{", "}") { (key, value) ->
            "\"$key\":" + if (value is String) "\"$value\"" else value.toString()
        }
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(payload) + "."
    }
}

/** exp and iat are Integers, as the real SDK's parsed claims are. */
class GetTokenResult internal constructor(val token: String?, val claims: Map<String, Any>)
