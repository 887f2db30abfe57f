/*
 * Builds a request body that lists book ids as a JSON array under "book_ids". An empty list is
 * written as [].
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AudioCollectionSyncModel(
    @Json(name = "book_ids") val bookIds: List<Int> = emptyList()
)

class AudioCollectionSyncModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AudioCollectionSyncModel>(moshi, AudioCollectionSyncModel::class.java)
