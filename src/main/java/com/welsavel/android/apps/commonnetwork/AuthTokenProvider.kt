/*
 * Supplies an auth token from a suspending call, given a freshToken flag.
 */
package com.welsavel.android.apps.commonnetwork

interface AuthTokenProvider {
    suspend fun getToken(freshToken: Boolean): String
}
