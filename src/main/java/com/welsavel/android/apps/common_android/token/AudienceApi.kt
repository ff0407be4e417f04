/*
 * Retrofit interface that sends TokenData as the body of a suspending POST request.
 */
package com.welsavel.android.apps.common_android.token

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AudienceApi {
    @POST("/api/FCMToken")
    suspend fun updateToken(@Body tokenData: TokenData): Response<Void?>
}
