package billing

import group.deny.platform_api.payment.model.ActionStatus

/**
 * How consuming the purchase of skuId ended.
 */
data class ConsumeResult(
    val status: ActionStatus,
    val skuId: String,
)
