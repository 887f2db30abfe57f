// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer), which Maven Central does
// not serve; the attribution SDK calls it when it starts. No GetApps store is on the device here: the
// client's connection reports the service unavailable, so no referrer is read.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {

    /** Answers at once with 1, the response code for a referrer service that is not there. */
    fun startConnection(listener: GetAppsReferrerStateListener) = listener.onGetAppsReferrerSetupFinished(1)

    fun isReady() = false

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("Not connected to a referrer service")

    fun endConnection() {}

    class Builder {
        fun build() = GetAppsReferrerClient()
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String
)
