package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * Both identifiers are required and non-null, with no defaults supplied.
 */
class PayPalBilling(
    @c(a = "product_id")
    val productId: String,

    @c(a = "payment_id")
    val paymentId: String
)
