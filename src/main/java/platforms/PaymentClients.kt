package platforms

import android.content.Context
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentClient
import payment.sku.BillingActions

/**
 * Builds the payment client of each platform the build supports, keyed by platform name; every
 * client reports to [listener]. A platform without a client in this build is left out.
 */
object PaymentClients {
    @JvmStatic
    fun create(context: Context, listener: PaymentListener, platforms: List<String>): Map<String, BillingActions> {
        val clients = LinkedHashMap<String, BillingActions>()
        for (platform in platforms) {
            if (platform == "googleplay") {
                val client = GooglePaymentClient(context)
                client.setPaymentListener(listener)
                clients[platform] = client
            }
        }
        return clients
    }
}
