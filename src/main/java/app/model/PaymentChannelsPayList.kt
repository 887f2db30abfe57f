package app.model

/**
 * The channels of the top-up screen with the products each offers.
 */
data class PaymentChannelsPayList(
    @JvmField val channels: List<PaymentChannel>,
    @JvmField val products: List<ProductDetail>,
    @JvmField val defaultChannel: String,
    @JvmField val notice: String
)
