/*
 * Exposes methods to a WebView page through @JavascriptInterface and turns most calls into
 * Runnables posted to the main looper. JavaScript calls arrive on a background thread, so each
 * method parses its JSON arguments there and checks that a host is attached. It then posts a task
 * that carries this bridge and an integer choosing the action. Those tasks read host again when
 * they run on the main thread, and most of them dereference it with !!.
 */
package app.jsbridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import app.task2.WebTask
import app.util2.TaggedHandler
import app.channel.ChannelUtils
import com.evbetor.app.injection.RepositoryProvider
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import dispatch.RunnableTask
import app.device.DeviceIdHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WebBridge(val context: Context) {

    /**
     * Every posted task runs on the main thread through this handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Null means no page host is attached; most entry points then return without posting anything.
     */
    var host: TaggedHandler? = null

    companion object {
        /** Convert a JSON string to a Bundle where every value is coerced to String. */
        @JvmStatic
        fun jsonToBundle(jsonStr: String): Bundle {
            // A parse failure is swallowed and leaves the bundle empty. getString turns numbers
            // and booleans into text, so {"n":1} gives "1".
            val bundle = Bundle()
            try {
                val obj = JSONObject(jsonStr)
                var it = obj.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    bundle.putString(key, obj.getString(key))
                }
            } catch (_: Exception) {
            }
            return bundle
        }
    }

    /**
     * Throws if no host is attached; otherwise it always reports that no ad can be shown.
     */
    @JavascriptInterface fun canShowAd(page: String): Boolean {
        host!!
        return false
    }

    @JavascriptInterface fun close() {
        host ?: return
        // Action 3 falls to BridgeActionTask's else branch, which finishes the hosting activity.
        mainHandler.post(BridgeActionTask(this, 3))
    }

    @JavascriptInterface fun dispatchMetas(metasJson: String) {
        val metas = Bundle()
        try {
            val obj = JSONObject(metasJson)
            var it = obj.keys()
            while (it.hasNext()) {
                val k = it.next()
                metas.putString(k, obj.getString(k))
            }
        } catch (_: Exception) {
        }
        // The host is checked only after parsing, so without a host the parsed metadata is
        // discarded.
        host ?: return
        mainHandler.post(RunnableTask(this, 15, metas))
    }

    @JavascriptInterface fun isShareSupport(): Boolean = true

    @JavascriptInterface
    fun isUriValid(uri: String): Boolean {
        host!!
        return ChannelUtils.isValidUri(uri)
    }

    @JavascriptInterface fun launchPurchase(product: String, isSub: Boolean, functionId: String) {
        // An unparseable product string is replaced by an empty JSONObject, so the purchase task
        // is still posted.
        val obj = try { JSONObject(product) } catch (e: JSONException) { e.printStackTrace(); JSONObject() }
        host ?: return
        mainHandler.post(PurchaseTask(this, obj, isSub, functionId))
    }

    @JavascriptInterface fun logEvent(eventName: String, params: String) {
        host ?: return
        // Type 0 is the BridgeEventTask branch that flattens params and handles the purchase
        // event.
        mainHandler.post(BridgeEventTask(this, eventName, params, 0))
    }

    @JavascriptInterface fun login() {
        host ?: return
        mainHandler.post(BridgeActionTask(this, 0))
    }

    @JavascriptInterface fun openAppMarket() {
        host ?: return
        mainHandler.post(BridgeActionTask(this, 1))
    }

    /**
     * Unlike most entry points, this runs entirely on the calling thread and ignores host. path is
     * used as an intent action and is resolved only among activities in this app's own package.
     * The first match is launched explicitly by class name with params as string extras, and the
     * method returns false when nothing matches.
     */
    @JavascriptInterface
    fun openPage(path: String, params: String): Boolean {
        val ctx = context
        val pm = ctx.packageManager
        val check = Intent(path).addCategory(Intent.CATEGORY_DEFAULT).setPackage(ctx.packageName)
        val resolved = pm.queryIntentActivities(check, PackageManager.GET_RESOLVED_FILTER)
        return if (resolved.isNotEmpty()) {
            val intent = Intent(path).setClassName(ctx.packageName, resolved[0].activityInfo.name)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(jsonToBundle(params))
            ctx.startActivity(intent)
            true
        } else {
            false
        }
    }

    @JavascriptInterface fun openUri(uri: String) {
        host ?: return
        mainHandler.post(UriTask(this, uri, 0))
    }

    @JavascriptInterface
    fun requestUserInfo(): String {
        val obj = JSONObject()
        // Without a host, or when a put fails, the page gets an empty or partly filled JSON object
        // instead of an error.
        if (host != null) {
            try {
                val count = RepositoryProvider.getUserId()
                // A user id of 0 is reported to the page as -1.
                obj.put("id", if (count == 0) -1 else count)
                host!!
                val token = RepositoryProvider.coreStore.currentToken
                obj.put("token", token ?: "")
                obj.put("uuid", DeviceIdHelper.getInstallId((host!!.target as ExternalWebFragment).requireContext()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return obj.toString()
    }

    /**
     * Each array element becomes one Bundle holding its keys, with values coerced to strings. A
     * parse error stops at that element and keeps the bundles already built, so [{"a":1},5] yields
     * one bundle.
     */
    @JavascriptInterface fun setupMenus(menus: String) {
        val bundles = java.util.ArrayList<Bundle>()
        try {
            val arr = JSONArray(menus)
            for (i in 0 until arr.length()) {
                val b = Bundle()
                val entry = arr.getJSONObject(i)
                val keys = entry.names() ?: JSONArray()
                for (j in 0 until keys.length()) {
                    val key = keys.getString(j)
                    b.putString(key, entry.optString(key, ""))
                }
                bundles.add(b)
            }
        } catch (_: Exception) {
        }
        host ?: return
        mainHandler.post(RunnableTask(this, 14, bundles))
    }

    @JavascriptInterface fun showAd(page: String, functionId: String) {
        host ?: return
        mainHandler.post(BridgeEventTask(this, page, functionId, 1))
    }

    @JavascriptInterface fun showContextMenu() {
        host ?: return
        mainHandler.post(BridgeActionTask(this, 2))
    }

    /**
     * Only the message field is posted. Bad JSON or a missing field is swallowed, and then no
     * toast is shown.
     */
    @JavascriptInterface fun showMessageToast(messageJson: String) {
        host ?: return
        try {
            val msg = JSONObject(messageJson).getString("message")
            mainHandler.post(UriTask(this, msg, 1))
        } catch (_: Exception) { }
    }

    @JavascriptInterface fun startAlipay(amount: String, channel: String, type: String) {
        host?.let { mainHandler.post(PaymentTask(this, amount, channel, type, 0)) }
    }

    @JavascriptInterface
    fun startShare(title: String, desc: String?, thumb: String?, shareUrl: String?) {
        host ?: return
        // Null optional share fields are replaced with empty strings before posting.
        mainHandler.post(WebTask(this, title, desc ?: "", thumb ?: "", shareUrl ?: ""))
    }

    @JavascriptInterface
    fun startWechatPay(amount: String, channel: String, type: String) {
        host?.let { mainHandler.post(PaymentTask(this, amount, channel, type, 1)) }
    }
}
