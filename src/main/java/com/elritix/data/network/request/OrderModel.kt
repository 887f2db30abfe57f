/*
 * Identifies the product to order by its id and an integer type, written under "product_id" and
 * "type".
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class OrderModel(
    @Json(name = "product_id") val productId: Int = 0,
    @Json(name = "type") val type: Int = 0
)

class OrderModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<OrderModel>(moshi, OrderModel::class.java)
