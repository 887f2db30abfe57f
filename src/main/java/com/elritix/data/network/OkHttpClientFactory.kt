/*
 * Assembles the OkHttp client: DNS through the cached lookup, the header interceptor first, then
 * the logging interceptor.
 */
package com.elritix.data.network

import app.reader.data.network.ApiClient
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OkHttpClientFactory(
    private val apiClient: ApiClient, private val debug: Boolean
) : () -> OkHttpClient {

    /**
     * Interceptors run in the order added, so the logger sees requests after headers are attached.
     */
    override fun invoke(): OkHttpClient = OkHttpClient.Builder()
        .dns(CacheDnsLookup)
        .addInterceptor(apiClient.headerInterceptor)
        .addInterceptor(HttpLoggingInterceptor(HttpLogger).apply {
            // With debug true, full bodies go to HttpLogger; otherwise logging is off entirely.
            level = if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        })
        .build()
}
