/*
 * Forwards each OkHttp logging-interceptor message to LogUtils.log under one fixed tag.
 */
package com.elritix.common.network

import app.core.common.network.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

object HttpLogSink : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.log("NovelCat network", message)
    }
}
