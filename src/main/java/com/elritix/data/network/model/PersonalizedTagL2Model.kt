/*
 * Middle level of the tag tree, reached through PersonalizedTagL1Model.subTags; it names a group
 * and lists its PersonalizedTagL3Model leaves under the tags key, which is empty when absent.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedTagL2Model(
    @Json(name = "name") val name: String = "",
    @Json(name = "tags") val tags: List<PersonalizedTagL3Model> = emptyList()
)

class PersonalizedTagL2ModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedTagL2Model>(moshi, PersonalizedTagL2Model::class.java)
