package com.toolkit.android.core.web.loader.util

import android.net.Uri
import android.webkit.WebView
import app.navigation.UriRouter
import app.web.WebUtils

/** Loading of the app's H5 pages and of the links they open. */
object DateUtils2 {

    /** Loads [url], a page of the app's H5 host, with the app's channel and version headers. */
    @JvmStatic
    fun loadH5Page(webView: WebView, url: String) = WebUtils.loadUrl(webView, url)

    /** A link opened in a page: web links load in [view], app links go to the app's router. */
    @JvmStatic
    fun handleUrl(view: WebView, url: String) {
        val scheme = Uri.parse(url).scheme
        if (scheme == "http" || scheme == "https") {
            view.loadUrl(url)
        } else {
            UriRouter.routeString(view.context, url, "h5")
        }
    }
}
