/*
 * Carries package name, product id and purchase token, each of which Gson maps from the JSON key
 * of the same name.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class BillingInfo(
    @SerializedName(value = "packageName")
    val packageName: String,

    @SerializedName(value = "productId")
    val productId: String,

    @SerializedName(value = "purchaseToken")
    val purchaseToken: String
)
