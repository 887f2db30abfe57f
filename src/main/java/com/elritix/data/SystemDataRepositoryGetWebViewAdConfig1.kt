/*
 * Copies enabled, urls and the start and end times into a WebViewAdConfig, whose constructor takes
 * urls first, then enabled.
 */
package com.elritix.data

import com.elritix.data.network.model.WebViewAdConfigModel
import app.model.WebViewAdConfig

internal object SystemDataRepositoryGetWebViewAdConfig1 : (WebViewAdConfigModel) -> WebViewAdConfig {

    override fun invoke(it: WebViewAdConfigModel): WebViewAdConfig {
        val enabled = it.enabled
        val urls = it.urls
        val startTime = it.startTime
        val endTime = it.endTime
        return WebViewAdConfig(urls, enabled, startTime, endTime)
    }
}
