/*
 * Retrofit call that sends a HEAD request to the current-weather endpoint for a postcode and
 * locale. The Void body leaves only the status and headers.
 */
package com.welsavel.android.apps.location_data.data

import retrofit2.Response
import retrofit2.http.HEAD
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationApi {
    @HEAD("api/v1/weather/current/postcode/{postcode}")
    suspend fun checkIfZipCodeValid(@Path("postcode") postcode: String, @Query("locale") locale: String): Response<Void>
}
