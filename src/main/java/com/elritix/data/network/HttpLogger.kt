/*
 * Sink for the HTTP logging interceptor, so even BODY-level logging produces no visible output.
 */
package com.elritix.data.network

import okhttp3.logging.HttpLoggingInterceptor

object HttpLogger : HttpLoggingInterceptor.Logger {
    // Messages are discarded.
    override fun log(message: String) {
    }
}
