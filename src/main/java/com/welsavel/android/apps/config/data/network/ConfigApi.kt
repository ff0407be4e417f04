/*
 * Defines the Retrofit call that fetches categories for a locale and returns the full HTTP
 * response.
 */
package com.welsavel.android.apps.config.data.network

import com.welsavel.android.apps.config.data.entity.ConfigApiModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    /**
     * The config hash defaults to null, and Retrofit then leaves that query parameter out.
     */
    @GET("api/v5/categories")
    suspend fun getCategories(
        @Query("locale") locale: String,
        @Query("config_hash") configHash: String? = null
    ): Response<ConfigApiModel>
}
