package billing

import app.model.ProductDetail

/**
 * One SKU of the top-up screens: the server's product [detail], the payment channel it is sold
 * through ([channelInfo], a channel code such as "googleplay") and, for a store subscription, the
 * store's [subscription] details.
 */
class SkuWrapper @JvmOverloads constructor(
    @JvmField val detail: ProductDetail,
    @JvmField val channelInfo: String,
    @JvmField val subscription: VipSubscription? = null
) {
    /** The product, under the name the product lists read it by. */
    val product: ProductDetail get() = detail

    /** The product's id, which is also the store's SKU id. */
    val skuId: String get() = detail.id

    /** The channel code, under the name the channel switch reads it by. */
    val channel: String get() = channelInfo

    /** What the SKU rows and the list title show about this SKU. */
    val sku: Sku = Sku(detail)

    /** The store-side details of this SKU (the store knows it by [Sku.skuId]). */
    val skuDetails: Sku get() = sku

    /**
     * The SKU as the rows show it: its id, the bonus it adds on top of the coins as a whole
     * percent (coins 100, bonus 20 gives 20), whether it is a first top-up offer, and its place in
     * the default selection (0: no preference).
     */
    class Sku(detail: ProductDetail) {
        val id: String = detail.id
        val skuId: String get() = id
        val upPercent: Int = run {
            val coins = detail.coins.toIntOrNull() ?: 0
            val bonus = detail.bonus.toIntOrNull() ?: 0
            if (coins > 0) bonus * 100 / coins else 0
        }
        val first: Boolean = detail.firstRecharge
        val selectOrder: Int = 0
        val defaultSelected: Boolean = false
    }
}
