/*
 * Gson maps the product_id and payment_id JSON values into productId and paymentId.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class PayPalBilling(
    @SerializedName(value = "product_id")
    val productId: String,

    @SerializedName(value = "payment_id")
    val paymentId: String
)
