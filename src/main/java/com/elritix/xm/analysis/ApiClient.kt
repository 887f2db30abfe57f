/*
 * Holds one lazily built OkHttpClient that adds headers from AppEnv to each request and logs full
 * bodies only when AppEnv reports debug.
 */
package com.elritix.xm.analysis

import lib.core.net.http.AppEnv
import lib.core.net.http.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ApiClient {

    fun getClient(): OkHttpClient {
        return clientInstance
    }

    private val clientInstance: OkHttpClient
        get() {
            return clientLazy.value
        }

    /**
     * The client is built on the first getClient call, and lazy's default synchronized mode makes
     * concurrent callers share the same instance.
     */
    private val clientLazy = lazy {
        OkHttpClient.Builder().apply {
            addInterceptor(HeaderInterceptor(AppEnv.instance.headers()))
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.setLevel(
                if (AppEnv.instance.isDebug()) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
            )
            // Added after the header interceptor, so logged requests include those headers.
            addInterceptor(loggingInterceptor)
        }.build()
    }
}
