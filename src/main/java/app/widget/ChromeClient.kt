package app.widget

import android.webkit.WebChromeClient

/**
 * The chrome client of GestureWebView: the platform defaults, so pages cannot open dialogs or
 * windows of their own beyond what WebView allows.
 */
class ChromeClient : WebChromeClient()
