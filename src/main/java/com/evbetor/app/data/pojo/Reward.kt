/*
 * Gson maps one reward entry from snake_case JSON keys, and the ids, names and costs are all kept
 * as Strings. Its fields match BookPackage except that bookId and bookName replace packageId and
 * packageName.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class Reward(
    @SerializedName(value = "id")
    var id: String,

    @SerializedName(value = "cost_time")
    var costTime: String,

    @SerializedName(value = "cost_coin")
    var costCoin: String,

    @SerializedName(value = "cost_premium")
    var costPremium: String,

    @SerializedName(value = "book_id")
    var bookId: String,

    @SerializedName(value = "book_name")
    var bookName: String
)
