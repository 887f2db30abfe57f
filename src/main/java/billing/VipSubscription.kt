package billing

/**
 * The store's details of a VIP subscription product: its currency, formatted price (also as
 * [googlePrice], the price the store shows) and its offer phases.
 */
class VipSubscription(
    @JvmField val currency: String,
    @JvmField val price: String,
    @JvmField val items: List<VipSubscriptionItem>
) {
    val googlePrice: String
        get() = price
}
