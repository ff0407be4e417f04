/*
 * Supplies Firebase ID tokens for network calls, caching the last GetTokenResult until its "exp"
 * claim passes. getToken checks the cache, then checks again under a mutex so that concurrent
 * callers cause a single reload. With no signed-in user it first signs in anonymously, then
 * fetches the token. Load and sign-in failures are logged rather than thrown, and they leave an
 * empty token.
 */
package com.welsavel.android.apps.common_android.token

import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FirebaseAuthenticator(
    private val auth: FirebaseAuth,
    private val ioDispatcher: CoroutineDispatcher
): AuthTokenProvider {

    private val mutex = Mutex()
    private var tokenResult: GetTokenResult? = null

    private fun isExpired(): Boolean {
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // A missing result or "exp" claim counts as expired, and so does an exp equal to now (e.g.
        // both 1000 seconds).
        val isExpired = (tokenResult?.claims?.get("exp") as Int?)?.let { expTimestamp ->
            expTimestamp.toLong() <= now
        } ?: true
        Timber.d("Token is ${if (isExpired) "expired" else "valid"}")
        return isExpired
    }

    override suspend fun getToken(forceReload: Boolean): String {
        return withContext(ioDispatcher) {
            if(tokenResult==null || isExpired()) {
                mutex.withLock {
                    // Checked again because another caller may have refreshed the token while this
                    // one waited for the lock.
                    if(tokenResult==null || isExpired()) {
                        if (auth.currentUser == null) {
                            Timber.d("Current user is null -> trying to sign in anonymously.")
                            logIn()
                        }
                        // forceReload only takes effect here, when the cache is empty or expired.
                        tokenResult = loadToken(forceReload)
                    }
                }
            }
            return@withContext tokenResult?.token.orEmpty()
        }
    }

    private suspend fun loadToken(refresh: Boolean): GetTokenResult? {
        return try {
            Timber.d("Getting user's token.")
            auth.currentUser?.getIdToken(refresh)?.await()
        } catch (e: Exception) {
            Timber.d("loadToken() Error: ${e.message}")
            // This null is stored as tokenResult, so the next getToken call retries.
            null
        }
    }

    private suspend fun logIn() {
        try {
            Timber.d("Sign in anonymously")
            auth.signInAnonymously().await()
        } catch (e: Exception) {
            Timber.d("logIn() Error: ${e.message}")
        }
    }
}
