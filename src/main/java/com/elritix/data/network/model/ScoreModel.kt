/*
 * Wraps a scoring state: whether the user has scored, a Double score, a total and a nested
 * ScoreInfoModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * When "info" is missing it falls back to ScoreInfoModel(), so info.score can be read without a
 * null check; this score is a Double, while the nested one is a Float.
 */
@JsonClass(generateAdapter = true)
data class ScoreModel(
    @Json(name = "is_scored") val isScored: Boolean = false,
    @Json(name = "score") val score: Double = 0.0,
    @Json(name = "total") val total: Int = 0,
    @Json(name = "info") val info: ScoreInfoModel = ScoreInfoModel()
)

class ScoreModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ScoreModel>(moshi, ScoreModel::class.java)
