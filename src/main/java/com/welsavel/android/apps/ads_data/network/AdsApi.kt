/*
 * Retrofit endpoints for ads: one fetches ad data for a locale, category and user; the other sends
 * a GET to any full URL and returns nothing.
 */
package com.welsavel.android.apps.ads_data.network

import com.welsavel.android.apps.ads_data.network.entity.AdResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface AdsApi {
    @GET("api/v5/ads")
    suspend fun loadAdsData(
        @Query("locale") locale: String,
        @Query("category") category: String,
        @Query("user_id") userId: String,
    ): Response<AdResponse>

    @GET
    suspend fun adArticleClick(
        @Url url: String,
    )
}
