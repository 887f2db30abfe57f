/*
 * Holds a numeric id with content and vote text; vote is kept as a string, not a number, and all
 * three keys may be absent without failing the parse.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class ProofreadInfoModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "content") val content: String = "",
    @Json(name = "vote") val vote: String = ""
)

class ProofreadInfoModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<ProofreadInfoModel>(moshi, ProofreadInfoModel::class.java)
