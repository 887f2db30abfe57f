/*
 * Leaf of the tag tree and the only level with a numeric id; it appears inside
 * PersonalizedTagL2Model.tags, and defaults to 0 and an empty name.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedTagL3Model(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = ""
)

class PersonalizedTagL3ModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedTagL3Model>(moshi, PersonalizedTagL3Model::class.java)
