package app.jsbridge

import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import org.json.JSONObject

/**
 * A web page's request to buy [product]: in-page purchase is not available in this app, so the
 * page's callback [functionId] is answered with success false.
 */
class PurchaseTask(
    private val bridge: WebBridge,
    private val product: JSONObject,
    private val isSub: Boolean,
    private val functionId: String
) : Runnable {
    override fun run() {
        val fragment = bridge.host?.target as? ExternalWebFragment ?: return
        fragment.delegate.sendCallback(
            functionId,
            JSONObject().put("success", false).put("product", product).put("subscription", isSub)
        )
    }
}
