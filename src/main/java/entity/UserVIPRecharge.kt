/*
 * One offer of the VIP screen's recharge list: title and texts, price against originalPrice with
 * its discount, membership days plus giftDays, premium, and whether it is preselected, a first
 * purchase or auto-renewing.
 */
package entity

data class UserVIPRecharge(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val price: Int,
    @JvmField val currency: String,
    @JvmField val desc: String,
    @JvmField val isSelected: Boolean,
    @JvmField val isFirst: Boolean,
    @JvmField val productId: Int,
    @JvmField val tag: String,
    @JvmField val discount: Int,
    @JvmField val originalPrice: Int,
    @JvmField val days: Int,
    @JvmField val premium: Int,
    @JvmField val subTitle: String,
    @JvmField val badge: String,
    @JvmField val type: Int,
    @JvmField val sort: Int,
    @JvmField val isAutoRenew: Boolean,
    @JvmField val giftDays: Int
)
