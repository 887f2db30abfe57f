package group.deny.platform_api.payment

/**
 * A product bought once and used up, or a subscription.
 */
enum class SkuType {
    CONSUMABLE,
    SUBSCRIPTION,
}
