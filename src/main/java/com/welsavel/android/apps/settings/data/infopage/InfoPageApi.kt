/*
 * Retrofit GET that takes its full address per call and returns the raw response.
 */
package com.welsavel.android.apps.settings.data.infopage

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface InfoPageApi {

    @GET
    suspend fun downloadPage(@Url fileUrl : String ) : Response<ResponseBody>
}
