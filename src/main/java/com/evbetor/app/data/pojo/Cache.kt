/*
 * Pairs a string key and value with a Long expire, each read by Gson from the JSON key of the same
 * name.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class Cache(
    @SerializedName(value = "key")
    val key: String,

    @SerializedName(value = "value")
    val value: String,

    @SerializedName(value = "expire")
    val expire: Long
)
