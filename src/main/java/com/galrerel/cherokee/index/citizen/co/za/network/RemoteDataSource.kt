/*
 * Turns an API interface into a Retrofit service over OkHttp, parsing responses with Gson.
 */
package com.galrerel.cherokee.index.citizen.co.za.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the Retrofit service the repositories call. */
class RemoteDataSource {
    /**
     * Each call builds a new OkHttpClient. The default baseUrl is evaluated per call, so it
     * follows ApiInventory.IS_BASE_V2_ENABLED.
     */
    fun <Api> buildApi(api: Class<Api>, baseUrl: String = ApiInventory.baseUrl): Api {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a base URL without a trailing slash, so one is added when missing.
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(api)
    }
}
