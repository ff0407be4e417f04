/*
 * Retrofit endpoint that fetches widget articles by locale and page size. The leading slash makes
 * the path resolve from the host root, dropping any path in the base URL.
 */
package com.welsavel.android.apps.widget_data.network

import com.welsavel.android.apps.widget_data.network.entity.WidgetArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WidgetApi {

    @GET("/api/v4/widget-articles")
    suspend fun getArticlesForWidget(
        @Query("locale") locale: String,
        @Query("size") size: Int,
    ): Response<WidgetArticlesResponse>

}
