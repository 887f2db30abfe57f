/*
 * Builds consume outcomes for a sku. Success maps to SUCCESS, and every failure is reported as
 * UNKNOWN_ERROR.
 */
package group.deny.platform.payment.model

import group.deny.platform_api.payment.model.ActionStatus

/**
 * How consuming the purchase of sku ended.
 */
data class ConsumeResult(
    val status: ActionStatus,
    val sku: String,
) {
    companion object {
        fun success(sku: String) = ConsumeResult(ActionStatus.SUCCESS, sku)

        fun failure(sku: String) = ConsumeResult(ActionStatus.UNKNOWN_ERROR, sku)
    }
}
