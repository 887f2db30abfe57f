/*
 * The user's VIP status: level, start, expiry and days, with the title, description, icon and link
 * shown.
 */
package entity

data class VIPInfo(
    @JvmField val isVip: Boolean,
    @JvmField val title: String,
    @JvmField val expireTime: Long,
    @JvmField val desc: String,
    @JvmField val icon: String,
    @JvmField val link: String,
    @JvmField val level: Int,
    @JvmField val days: Int,
    @JvmField val startTime: Long
)
