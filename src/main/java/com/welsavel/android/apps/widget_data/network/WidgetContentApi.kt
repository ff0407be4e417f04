/*
 * Retrofit endpoint that fetches widget news banners for a locale, partner and version. It returns
 * the raw Response so callers can check the HTTP status before reading the body.
 */
package com.welsavel.android.apps.widget_data.network

import com.welsavel.android.apps.widget_data.network.entity.WidgetContentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WidgetContentApi {

    @GET("/api/v4/widget-news-banners")
    suspend fun getContentForWidget(
        @Query("locale") locale: String,
        @Query("partner") partner: String,
        @Query("version") version: String,
    ): Response<WidgetContentResponse>
}
