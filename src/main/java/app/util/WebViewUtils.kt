package app.util

import android.webkit.WebSettings
import android.webkit.WebView

/** Settings of a WebView that shows the app's own pages. */
object WebViewUtils {

    fun setup(webView: WebView) {
        webView.settings.run {
            cacheMode = WebSettings.LOAD_DEFAULT
            displayZoomControls = false
            builtInZoomControls = false
            domStorageEnabled = true
            setSupportZoom(false)
        }
        // Drops interfaces that older system WebViews exposed by default, so pages see only the
        // app's bridge.
        webView.removeJavascriptInterface("searchBoxJavaBridge_")
        webView.removeJavascriptInterface("accessibility")
        webView.removeJavascriptInterface("accessibilityTraversal")
    }
}
