package billing

import group.deny.platform_api.payment.model.ActionStatus

/**
 * How a purchase flow for skuId ended; purchase is set on success, errorCode on failure (for
 * example "gp_3" for a store response code 3).
 */
data class PaymentResult(
    val status: ActionStatus,
    val skuId: String,
    val purchase: PurchaseRecord? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
) {
    /** The failure's text, under the name the top-up screen reads it by. */
    val message: String? get() = errorMessage
}
