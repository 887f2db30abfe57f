package com.elritix.data.preference.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Request body of the reading-preference list: the sections whose preferences are asked for.
 */
@JsonClass(generateAdapter = true)
data class SectionsModel(
    @Json(name = "sections") val sections: List<Int> = emptyList()
)

class SectionsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SectionsModel>(moshi, SectionsModel::class.java)
