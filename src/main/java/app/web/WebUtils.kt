package app.web

import android.webkit.WebView
import com.lanmevia.i18n.app.BuildConfig

object WebUtils {

    /** Loads one of the app's own pages, telling it the app's channel and version. */
    fun loadUrl(webView: WebView, url: String) {
        webView.loadUrl(
            url,
            mapOf("X-App-Channel" to BuildConfig.CHANNEL, "X-App-Version" to BuildConfig.VERSION_NAME)
        )
    }
}
