/*
 * Top level of a three-level tag tree: each named entry holds sub_tags of PersonalizedTagL2Model,
 * which in turn hold PersonalizedTagL3Model leaves with ids; missing lists default to empty.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedTagL1Model(
    @Json(name = "name") val name: String = "",
    @Json(name = "sub_tags") val subTags: List<PersonalizedTagL2Model> = emptyList()
)

class PersonalizedTagL1ModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedTagL1Model>(moshi, PersonalizedTagL1Model::class.java)
