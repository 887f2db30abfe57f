package app.jsbridge

import android.webkit.WebView
import com.lanmevia.i18n.app.ui.authorization.LoginIntents
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

class WebCallbackSender(webView: WebView) {

    val webViewRef: WeakReference<WebView> = WeakReference(webView)

    /**
     * Sends a named callback with its params to the page's `callbackHandler`.
     *
     * @param name   callback name
     * @param params A JSON object representing the params to forward
     */
    fun sendCallback(name: String?, params: JSONObject) {
        val json = JSONObject()
        try {
            json.put("name", name)
            json.put("params", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val webView = webViewRef.get() ?: return
        val jsonStr = json.toString()

        LoginIntents.callJsFunction(webView, "callbackHandler", jsonStr)
    }
}
