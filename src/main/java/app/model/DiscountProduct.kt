package app.model

/**
 * A discounted product offer with its rank steps, rule text, privileges and tags.
 */
data class DiscountProduct(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val price: String,
    @JvmField val currency: String,
    @JvmField val image: String,
    @JvmField val ranks: List<DiscountRank>,
    @JvmField val rule: String,
    @JvmField val privileges: List<PrivilegeItem>,
    @JvmField val tags: List<String>
)
