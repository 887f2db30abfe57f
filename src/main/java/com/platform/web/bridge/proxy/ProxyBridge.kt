package com.platform.web.bridge.proxy

import android.content.Context
import android.os.Handler
import android.webkit.JavascriptInterface
import app.jsbridge.WebBridge
import com.platform.web.bridge.JavaScriptBridge
import org.json.JSONException
import org.json.JSONObject

/**
 * The object a page reaches as `AndroidProxy`: its calls arrive on a WebView thread and are handed
 * to the screen's [JavaScriptBridge] on the main thread.
 */
class ProxyBridge(context: Context) {

    private val mainHandler = Handler(context.mainLooper)
    private var bridge: JavaScriptBridge? = null

    fun setWxJsBridge(bridge: JavaScriptBridge) {
        this.bridge = bridge
    }

    /** [params] is a JSON object; each value reaches the bridge as a string. */
    @JavascriptInterface
    fun logEvent(eventName: String, params: String) {
        val target = bridge ?: return
        val bundle = WebBridge.jsonToBundle(params)
        mainHandler.post { target.onEvent(eventName, bundle) }
    }

    /** [messageJson] is a JSON object whose `message` is the text to show. */
    @JavascriptInterface
    fun showMessageToast(messageJson: String) {
        val target = bridge ?: return
        val message = try {
            JSONObject(messageJson).getString("message")
        } catch (e: JSONException) {
            return
        }
        mainHandler.post { target.showToast(message) }
    }
}
