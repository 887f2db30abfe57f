/*
 * Sends a request to a URL with a fixed set of app headers and hands the reply to an OkHttp
 * Callback; the OkHttpClient is created lazily on the first request.
 */
package com.elritix.compontent.jsbridge.offline.net

import config.AppInfo
import group.deny.ad.core.GooglePayment
import okhttp3.Callback
import okhttp3.OkHttpClient

class HttpClient private constructor(private val okClient: Any) {

    constructor() : this(lazy {
        OkHttpClient()
    })

    /**
     * Shares the other instance's lazy holder, so both use one OkHttpClient.
     */
    constructor(httpClient: HttpClient) : this(okClient = httpClient.okClient)

    fun request(url: String, callback: Callback) {
        val builder = GooglePayment()
        builder.setUrl(url)
        builder.putString("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
        builder.putString("User-Agent", AppInfo.UA)
        builder.putString("X-App-Version", AppInfo.APP_VERSION)
        builder.putString("X-App-Fc", AppInfo.appFc)
        builder.putString("Device-Uuid", AppInfo.DEVICE_ID)
        builder.putString("Accept-Language", AppInfo.LANG)
        builder.putString("X-TIMEZONE", AppInfo.TIMEZONE)
        builder.putString("X-OPERATOR", AppInfo.OPERATOR_INFO)
        @Suppress("UNCHECKED_CAST")
        val call = (okClient as Lazy<OkHttpClient>).value.newCall(builder.buildRequest())
        // enqueue returns at once, and OkHttp calls the callback later on its own threads.
        call.enqueue(callback)
    }
}
