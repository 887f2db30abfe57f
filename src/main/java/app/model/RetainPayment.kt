/*
 * Holds the retain offer, null when absent, with title, content, enabled.
 */
package app.model

data class RetainPayment(
    @JvmField val chargeInfo: RetainChargeInfo?,
    @JvmField val title: String,
    @JvmField val enabled: Boolean,
    @JvmField val content: String
)
