/*
 * Lists the books as strings under "books" for a cloud history save request. It is empty unless
 * filled in.
 */
package com.elritix.data.network.request

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class HistoryCloudSave(
    @Json(name = "books") val books: Array<String> = emptyArray()
)

class HistoryCloudSaveJsonAdapter(moshi: Moshi) : ModelJsonAdapter<HistoryCloudSave>(moshi, HistoryCloudSave::class.java)
