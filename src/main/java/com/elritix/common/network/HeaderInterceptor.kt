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
     * Seconds the device clock runs ahead of the server; 0 until a response has a parseable Date
     * header.
     */
    var serverTimeOffset: Long = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val urlBuilder = original.url.newBuilder()
        urlBuilder.f(
            "lang",
            AppConfig.LANG
        )
        val httpUrl = urlBuilder.build()
        val builder = original.newBuilder()
        builder.l("Accept",
            "application/vnd.api.v1.0+json; charset: utf-8")
        builder.l("User-Agent",
            AppConfig.UA)
        builder.l("X-App-Version",
            AppConfig.APP_VERSION)
        builder.l("X-App-Fc",
            AppConfig.FC)
        builder.l("X-App-MediaSource",
            AppConfig.MEDIA_SOURCE)
        builder.l("X-App-BuildChannel",
            AppConfig.BUILD_CHANNEL)
        builder.l("Authorization", authorization)
        builder.l("Device-Uuid",
            AppConfig.DEVICE_ID)
        builder.l("Accept-Language",
            AppConfig.LANG)
        builder.l("X-TIMEZONE",
            AppConfig.TIMEZONE)
        builder.l("X-OPERATOR",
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
                // Half the round trip approximates the delay after the server stamped Date; e.g. a
                // 400 ms round trip adds 200 ms.
                val dateTime = dateFormat.parse(it).time + netTime / 2
                // Integer division truncates toward zero: a clock 5,900 ms ahead yields 5.
                serverTimeOffset = (System.currentTimeMillis() - dateTime) / 1000
            } catch (e: Exception) {
                null
            }
        }

        return response
    }
}
