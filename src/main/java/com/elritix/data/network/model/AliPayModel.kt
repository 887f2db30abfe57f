/*
 * Carries one string read from the "order_info" key through ModelJsonAdapter, and it stays empty
 * when the reply omits that key.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AliPayModel(
    @Json(name = "order_info") val orderInfo: String = ""
)

class AliPayModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AliPayModel>(moshi, AliPayModel::class.java)
