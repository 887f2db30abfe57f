/*
 * Pairs an integer type with a text value read from JSON; absent keys leave type at 0 and value
 * empty, and the adapter class binds ModelJsonAdapter to this class.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedConfigModel(
    @Json(name = "type") val type: Int = 0,
    @Json(name = "value") val value: String = ""
)

class PersonalizedConfigModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedConfigModel>(moshi, PersonalizedConfigModel::class.java)
