package billing

/** One offer phase of a store subscription, with its formatted price. */
class VipSubscriptionItem(@JvmField val price: String)
