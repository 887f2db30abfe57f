package app.jsbridge

import androidx.core.os.bundleOf
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import com.lanmevia.i18n.app.ui.payment.dialog.DirectPaymentFragment
import org.json.JSONObject

/**
 * A web page's request to buy [product]: the app's payment dialog buys it on Google Play, and the
 * page's callback [functionId] waits in the fragment's handlers until that sku's purchase is
 * delivered.
 */
class PurchaseTask(
    private val bridge: WebBridge,
    private val product: JSONObject,
    private val isSub: Boolean,
    private val functionId: String
) : Runnable {
    override fun run() {
        val fragment = bridge.host?.target as? ExternalWebFragment ?: return
        val sku = product.optString("product_id")
        fragment.handlers[sku] = functionId
        DirectPaymentFragment().apply {
            arguments = bundleOf("sku_id" to sku, "payment_channel" to "googleplay")
        }.show(fragment.childFragmentManager, "PaymentDialogFragment")
    }
}
