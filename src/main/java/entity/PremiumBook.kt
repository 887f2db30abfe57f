/*
 * A VIP privileges book: optional cover, price and discounted price.
 */
package entity

data class PremiumBook(
    @JvmField val cover: BookCover?,
    @JvmField val bookId: Int,
    @JvmField val name: String,
    @JvmField val price: Int,
    @JvmField val discountPrice: Int
)
