/*
 * Maps one log row of eight snake_case JSON keys onto camelCase properties; the amounts are Int
 * and add_time is a Long.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Every key has a default, so a row such as {"consume_fuel":5} reads with leftFuel 0, addTime 0
 * and an empty propsName and status.
 */
@JsonClass(generateAdapter = true)
data class FuelLogItemModel(
    @Json(name = "props_name") val propsName: String = "",
    @Json(name = "consume_type") val consumeType: Int = 0,
    @Json(name = "consume_fuel") val consumeFuel: Int = 0,
    @Json(name = "left_fuel") val leftFuel: Int = 0,
    @Json(name = "left_vouchers") val leftVouchers: Int = 0,
    @Json(name = "add_time") val addTime: Long = 0L,
    @Json(name = "consume_total") val consumeTotal: Int = 0,
    /** "received" once the fuel was claimed. */
    @Json(name = "status") val status: String = ""
)

class FuelLogItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FuelLogItemModel>(moshi, FuelLogItemModel::class.java)
