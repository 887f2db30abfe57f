package group.deny.platform_api.payment.model

/**
 * How a payment action ended. Screens dispatch on the ordinal, so the order is fixed: 0 success,
 * 1 pending (nothing to do yet), 2 not supported, 3 already owned, 4 cancelled by the user, and
 * any other failure.
 */
enum class ActionStatus {
    SUCCESS,
    PENDING,
    NOT_SUPPORTED,
    PRODUCT_OWNED,
    USER_CANCEL,
    UNKNOWN_ERROR,
}
