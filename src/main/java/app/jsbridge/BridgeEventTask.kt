/*
 * Handles analytics events reported by the page, on the main thread. Type 0 flattens the JSON
 * payload into a string map. It acts only on the "purchase" event, and only when the amount parses
 * and the currency is three letters long. In that case it settles a matching pending purchase,
 * records the purchase, schedules a user info sync and sends refresh and pay-result local
 * broadcasts. Any other type only dereferences the host.
 */
package app.jsbridge

import android.content.Intent
import app.tracking.AppEvents
import com.telrezo.app.analytics.SensorsAnalytics
import com.lanmevia.i18n.app.ui.common.ExternalWebFragment
import app.work.WorkScheduler
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class BridgeEventTask(
    private val bridge: WebBridge,
    private val name: String,
    private val payload: String,
    private val taskType: Int,
    ) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val host = bridge.host!!
                val bundle = WebBridge.jsonToBundle(payload)
                bundle.toString()
                val args = LinkedHashMap<String, String>()
                // Values arrive as strings from jsonToBundle, and a null value becomes an empty
                // string. A payload that fails to parse gives an empty map, so the purchase branch
                // then finds no amount and does nothing.
                for (key in bundle.keySet()) {
                    val obj = bundle.get(key)
                    args[key] = if (obj == null) "" else obj.toString()
                }
                if (name == "purchase") {
                    val amountStr = args["amount"]
                    val amount = amountStr?.toFloatOrNull()
                    // Currency defaults to USD when absent. For example, {"amount":"9.99"} is
                    // tracked as 9.99 USD, while a currency of "EURO" is ignored because its
                    // length is 4.
                    val currency = args["currency"] ?: "USD"
                    if (amount != null && currency.length == 3) {
                        val pending = SensorsAnalytics.pendingPurchase
                        if (pending != null) {
                            try {
                                // The pending purchase is completed only when its stored
                                // purchase_value equals the parsed amount exactly. A missing key
                                // or a non-Float value throws here, the exception is swallowed,
                                // and the purchase stays pending.
                                if ((pending.get("purchase_value") as Float) == amount) {
                                    SensorsAnalytics.trackCompletePurchaseResult(null, true)
                                }
                            } catch (_: Exception) {
                            }
                        }
                        val usd = amount
                        val fragment = host.target as ExternalWebFragment
                        AppEvents.trackPurchase(usd, currency, fragment.mSource)
                        WorkScheduler.enqueueUserInfoSync(false)
                        // Both broadcasts go through the application context and carry the sending
                        // fragment's hashCode under "sender".
                        LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext).sendBroadcast(
                            Intent("elritix.intent.action.ACTION_H5_REFRESH").putExtra("sender", fragment.hashCode()),
                        )
                        LocalBroadcastManager.getInstance(fragment.requireContext().applicationContext).sendBroadcast(
                            Intent("elritix.intent.action.PAY_RESULT").putExtra("sender", fragment.hashCode()),
                        )
                    }
                }
            }

            else -> {
                bridge.host!!
            }
        }
    }
}
