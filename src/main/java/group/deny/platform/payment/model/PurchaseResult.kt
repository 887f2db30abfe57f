package group.deny.platform.payment.model

import group.deny.platform_api.payment.model.ActionStatus

/**
 * How a purchase flow for sku ended; purchase is set on success, message on failure.
 */
data class PurchaseResult(
    val status: ActionStatus,
    val sku: String,
    val purchase: PurchaseRecord? = null,
    val message: String? = null,
) {
    companion object {
        fun success(sku: String, purchase: PurchaseRecord) = PurchaseResult(ActionStatus.SUCCESS, sku, purchase)

        fun cancelled(sku: String) = PurchaseResult(ActionStatus.USER_CANCEL, sku)

        fun alreadyOwned(sku: String) = PurchaseResult(ActionStatus.PRODUCT_OWNED, sku)

        fun failure(sku: String, message: String?) = PurchaseResult(ActionStatus.UNKNOWN_ERROR, sku, message = message)
    }
}
