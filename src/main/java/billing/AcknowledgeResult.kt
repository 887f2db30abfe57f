package billing

import group.deny.platform_api.payment.model.ActionStatus

/**
 * How acknowledging (or consuming) a purchase with the store ended.
 */
data class AcknowledgeResult(
    val status: ActionStatus,
)
