/*
 * Describes a subscription offer with a title, a summary, an Int price and the whole_subscribe
 * value, which is stored in Whole. Because it is a data class, equality compares all four fields.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

data class SubscribeInfo(
        @SerializedName(value = "title")
        val title: String,
        @SerializedName(value = "summary")
        val summary: String,
        @SerializedName(value = "price")
        val price: Int,
        @SerializedName(value = "whole_subscribe")
        val Whole: Int,
)
