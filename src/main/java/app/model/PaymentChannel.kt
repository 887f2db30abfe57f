package app.model

/**
 * A way to pay (Google Play, a card processor...), as listed on the top-up screen.
 */
data class PaymentChannel(
    @JvmField val code: String,
    @JvmField val name: String,
    @JvmField val icon: String,
    @JvmField val sort: Int,
    @JvmField val desc: String,
    @JvmField val isDefault: Boolean,
    @JvmField val extraDiscount: String,
    @JvmField val currency: String,
    @JvmField val payType: Int,
    @JvmField val tag: String,
    @JvmField val status: Int
) {
    /* The names the top-up screen reads a channel under. The store channels ("googleplay",
     * "huawei") are also the billing platform; no country is known for a channel. */
    val channel: String get() = code
    val platform: String get() = code
    val paymentType: String get() = payType.toString()
    val countryCode: String get() = ""
}
