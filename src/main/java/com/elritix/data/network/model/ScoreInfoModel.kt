/*
 * Carries a score summary with a Float score, a count and a rank.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * With Moshi's generated adapter, a missing key keeps its default, so {"count": 4} decodes to
 * score 0.0, count 4 and rank 0.
 */
@JsonClass(generateAdapter = true)
data class ScoreInfoModel(
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "count") val count: Int = 0,
    @Json(name = "rank") val rank: Int = 0
)

class ScoreInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ScoreInfoModel>(moshi, ScoreInfoModel::class.java)
