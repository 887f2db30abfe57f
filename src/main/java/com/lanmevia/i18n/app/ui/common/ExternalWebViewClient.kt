package com.lanmevia.i18n.app.ui.common

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.navigation.UriRouter

/**
 * The WebView client of ExternalWebFragment: shows the progress bar while a page loads, the error
 * state when it fails, and keeps links of the app's own H5 host in the page (through loadUrl, which
 * adds user and language) while app links go to UriRouter.
 */
class ExternalWebViewClient(private val fragment: ExternalWebFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (!fragment.isAdded || fragment.view == null) return
        fragment.binding.webProgress.progress = 0
        fragment.binding.webProgress.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!fragment.isAdded || fragment.view == null) return
        fragment.binding.webProgress.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // Errors can arrive after the view is gone; the retry button of the error state reloads.
        if (!fragment.isAdded || fragment.view == null) return
        fragment.binding.webProgress.visibility = View.GONE
        fragment.statusHelper.showError()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        if (fragment.isAppHost(uri.host)) {
            fragment.loadUrl(url)
            return true
        }
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        return UriRouter.routeString(fragment.requireContext(), url, fragment.source)
    }
}
