/*
 * One entry of a DiscountProduct's ranks, with its coin and premium amounts.
 */
package app.model

data class DiscountRank(
    @JvmField val rank: Int,
    @JvmField val discount: Int,
    @JvmField val title: String,
    @JvmField val coin: Int,
    @JvmField val premium: Int,
    @JvmField val desc: String
)
