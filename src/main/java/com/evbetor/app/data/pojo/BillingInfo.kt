package com.evbetor.app.data.pojo

import com.google.gson.a.c

/**
 * All three fields are required, non-null and fixed once built.
 */
class BillingInfo(
    @c(a = "packageName")
    val packageName: String,

    @c(a = "productId")
    val productId: String,

    @c(a = "purchaseToken")
    val purchaseToken: String
)
