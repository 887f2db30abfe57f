/*
 * Lists the batch sizes offered for buying chapters: BatchSubscribeCountModel holds a number and a
 * list of BatchSubscribeItemModel, and each class has its own adapter so either can be decoded
 * alone.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * number is read as given and is not checked against the length of list.
 */
@JsonClass(generateAdapter = true)
data class BatchSubscribeCountModel(
    @Json(name = "number") val number: Int = 0,
    @Json(name = "list") val list: List<BatchSubscribeItemModel> = emptyList()
)

/** One batch size on offer: [count] chapters, with a discount and its description. */
@JsonClass(generateAdapter = true)
data class BatchSubscribeItemModel(
    @Json(name = "count") val count: Int = 0,
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "discount_desc") val discountDesc: String = ""
)

class BatchSubscribeCountModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BatchSubscribeCountModel>(moshi, BatchSubscribeCountModel::class.java)

class BatchSubscribeItemModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BatchSubscribeItemModel>(moshi, BatchSubscribeItemModel::class.java)
