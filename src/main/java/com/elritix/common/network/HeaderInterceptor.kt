/*
 * OkHttp interceptor that adds a lang query parameter to every request, along with app, device and
 * locale headers from AppConfig. It also adds Authorization when that field is set. After the
 * call, it estimates the clock skew from the response Date header.
 */
package com.elritix.common.network

import config.AppConfig
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    var authorization: String? = null

    /**
     * Whole seconds by which the local clock is ahead of the server, negative if behind.
     */
    var serverTimeOffset: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val urlBuilder = original.url.newBuilder()
        urlBuilder.addQueryParameter(
            "lang",
            AppConfig.LANG
        )
        val httpUrl = urlBuilder.build()
        val builder = original.newBuilder()
        builder.header("Accept",
            "application/vnd.api.v1.0+json; charset: utf-8")
        builder.header("User-Agent",
            AppConfig.UA)
        builder.header("X-App-Version",
            AppConfig.APP_VERSION)
        builder.header("X-App-Fc",
            AppConfig.FC)
        builder.header("X-App-MediaSource",
            AppConfig.MEDIA_SOURCE)
        builder.header("X-App-BuildChannel",
            AppConfig.BUILD_CHANNEL)
        // header() replaces an existing value, so a caller-set Authorization is overwritten only
        // when this field is non-null.
        authorization?.let { builder.header("Authorization", it) }
        builder.header("Device-Uuid",
            AppConfig.DEVICE_ID)
        builder.header("Accept-Language",
            AppConfig.LANG)
        builder.header("X-TIMEZONE",
            AppConfig.TIMEZONE)
        builder.header("X-OPERATOR",
            AppConfig.OPERATOR_INFO)

        val realRequest = builder.url(httpUrl)
            .build()
        val startRequestTime = System.nanoTime()
        val response = chain.proceed(realRequest)
        val endRequestTime = System.nanoTime()
        var netTime = TimeUnit.NANOSECONDS.toMillis(endRequestTime - startRequestTime)
        val header = response.header("Date")
        header?.let {
            try {
                val dateFormat: DateFormat =
                    SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
                // Adds half the round trip, treating the server stamp as taken midway. For
                // example, Date 12:00:00, a 400 ms trip and a local time of 12:00:05.200 give
                // (5200 - 200) / 1000 = 5.
                val dateTime = dateFormat.parse(it).time + netTime / 2
                serverTimeOffset = (System.currentTimeMillis() - dateTime) / 1000
            } catch (e: Exception) {
                null
            }
        }

        return response
    }
}
