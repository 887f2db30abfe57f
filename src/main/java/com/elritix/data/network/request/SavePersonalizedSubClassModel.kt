/*
 * Lists the chosen class ids as a JSON array under "class_ids". An empty list still writes an
 * empty array and keeps the key.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class SavePersonalizedSubClassModel(
    @Json(name = "class_ids") val classIds: List<Int> = emptyList()
)

class SavePersonalizedSubClassModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<SavePersonalizedSubClassModel>(moshi, SavePersonalizedSubClassModel::class.java)
