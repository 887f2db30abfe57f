/*
 * Groups three ReaderWelfareItemModel entries under sign, read and rewards; each defaults to a
 * fresh item with an empty title and enabled set to false, so a missing section reads as disabled
 * rather than null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ReaderWelfareCenterModel(
    @Json(name = "sign") val sign: ReaderWelfareItemModel = ReaderWelfareItemModel(),
    @Json(name = "read") val read: ReaderWelfareItemModel = ReaderWelfareItemModel(),
    @Json(name = "rewards") val rewards: ReaderWelfareItemModel = ReaderWelfareItemModel()
)

class ReaderWelfareCenterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ReaderWelfareCenterModel>(moshi, ReaderWelfareCenterModel::class.java)
