/*
 * Gson fills each field from a snake_case JSON key, for example cost_coin into costCoin. Every
 * field is a String, including the costs, so any arithmetic on them needs parsing first.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class BookPackage (
    @SerializedName(value = "id")
    var id: String,

    @SerializedName(value = "cost_time")
    var costTime: String,

    @SerializedName(value = "cost_coin")
    var costCoin: String,

    @SerializedName(value = "cost_premium")
    var costPremium: String,

    @SerializedName(value = "package_id")
    var packageId: String,

    @SerializedName(value = "package_name")
    var packageName: String
)
