/*
 * Immutable record of a card with its validity window, day counts, coin and premium amounts, price
 * and purchase state. @JvmField exposes each value to Java as a public field, and data-class
 * equality compares all of them.
 */
package entity

data class BenefitsCard(
    @JvmField val id: Int,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val days: Int,
    @JvmField val remainDays: Int,
    @JvmField val coin: Int,
    @JvmField val title: String,
    @JvmField val status: Int,
    @JvmField val type: Int,
    @JvmField val desc: String,
    @JvmField val premium: Int,
    @JvmField val image: String,
    @JvmField val link: String,
    @JvmField val buttonText: String,
    @JvmField val price: Int,
    @JvmField val currency: String,
    @JvmField val productId: Int,
    @JvmField val tag: String,
    @JvmField val isBought: Boolean
)
