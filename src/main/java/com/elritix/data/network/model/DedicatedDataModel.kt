/*
 * Pairs a DedicatedBookModel under "book" with a DedicatedEventModel under "event", both
 * defaulting to empty instances.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class DedicatedDataModel(
    @Json(name = "book") val book: DedicatedBookModel = DedicatedBookModel(),
    @Json(name = "event") val event: DedicatedEventModel = DedicatedEventModel()
)

/**
 * Adapter class for DedicatedDataModel over ModelJsonAdapter.
 */
class DedicatedDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<DedicatedDataModel>(moshi, DedicatedDataModel::class.java)
