/*
 * Retrofit endpoint that POSTs an arbitrary key-value map as the body to api/v2/getApps and
 * returns the raw response.
 */
package com.welsavel.android.apps.widget_data.network

import com.welsavel.android.apps.widget_data.network.entity.WidgetStiAppsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface StiWidgetApi {

    @POST("api/v2/getApps")
    suspend fun getStiApps(@Body postDataParam: HashMap<String, Any?>): Response<WidgetStiAppsResponse>
}
