package web.bridge

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import app.jsbridge.WebBridge
import app.jsbridge.WebCallbackSender
import org.json.JSONObject

/**
 * Joins a WebView to the app: [enable] turns JavaScript on, [setJsHandler] hands the page's calls on
 * window.AndroidProxy to a [JsHandler], and [callJs] answers a page's callback.
 */
class WebDelegate(webView: WebView) {

    private val sender = WebCallbackSender(webView)

    fun enable() {
        sender.webViewRef.get()?.settings?.javaScriptEnabled = true
    }

    fun setJsHandler(handler: JsHandler) {
        sender.webViewRef.get()?.addJavascriptInterface(Bridge(handler), "AndroidProxy")
    }

    fun callJs(functionId: String, params: JSONObject) {
        sender.sendCallback(functionId, params)
    }

    /**
     * The object the page calls. Calls come on the WebView's bridge thread: answers are read there,
     * while calls that act on the screen are posted to the main thread.
     */
    class Bridge(private val handler: JsHandler) {
        private val mainHandler = Handler(Looper.getMainLooper())

        @JavascriptInterface fun getUserId(): Int = handler.getUserId()

        @JavascriptInterface fun getToken(): String = handler.getToken()

        @JavascriptInterface fun getInstallId(): String = handler.getInstallId()

        @JavascriptInterface fun canHandleUri(uri: String): Boolean = handler.canHandleUri(uri)

        @JavascriptInterface fun login() {
            mainHandler.post { handler.login() }
        }

        @JavascriptInterface fun openUri(uri: String) {
            mainHandler.post { handler.openUri(uri) }
        }

        /** [params] is a JSON object; its values reach the handler as strings. */
        @JavascriptInterface fun trackEvent(eventName: String, params: String) {
            mainHandler.post { handler.trackEvent(eventName, WebBridge.jsonToBundle(params)) }
        }

        @JavascriptInterface
        fun purchase(
            skuId: String,
            position: Int,
            category: Int,
            amount: Float,
            actionType: Int,
            isAvailable: Boolean,
            functionId: String
        ) {
            mainHandler.post {
                handler.purchase(skuId, position, category, amount, actionType, isAvailable, functionId)
            }
        }

        @JavascriptInterface fun showToast(payload: String?) {
            mainHandler.post { handler.showToast(payload) }
        }
    }

    /** The WebView client of a page shown through the delegate; the screen names the app showing it. */
    abstract class Client : WebViewClient() {

        abstract fun appLabel(): String

        abstract fun appTag(): String

        abstract fun appVersion(): String

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The page's requests name the app after the WebView's own user agent.
            view?.settings?.run {
                val app = " ${appTag()}/${appVersion()} (${appLabel()})"
                if (!userAgentString.orEmpty().endsWith(app)) {
                    userAgentString = userAgentString.orEmpty() + app
                }
            }
        }
    }
}
