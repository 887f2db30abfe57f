/*
 * A membership the user holds: whether it is VIP, a trial or auto-renewing, its start, expiry and
 * days, and the product, price, currency, level and texts shown.
 */
package entity

data class UserVipOwner(
    @JvmField val id: Int,
    @JvmField val isVip: Boolean,
    @JvmField val expireTime: Long,
    @JvmField val autoRenewing: Boolean,
    @JvmField val title: String,
    @JvmField val desc: String,
    @JvmField val icon: String,
    @JvmField val badge: String,
    @JvmField val productId: Int,
    @JvmField val price: Int,
    @JvmField val level: Int,
    @JvmField val isTrial: Boolean,
    @JvmField val currency: String,
    @JvmField val days: Int,
    @JvmField val startTime: Long,
    @JvmField val type: Int
)
