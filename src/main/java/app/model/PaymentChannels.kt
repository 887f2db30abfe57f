/*
 * Holds the payment channels with a flag telling whether they are enabled.
 */
package app.model

data class PaymentChannels(
    @JvmField val channels: List<PaymentChannel>,
    @JvmField val enabled: Boolean
)
