/*
 * Outer envelope whose data key holds a PersonalizedFilterDataModel; a response without data still
 * parses, and the nested defaults then give an empty list and a zero total.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedFilterModel(
    @Json(name = "data") val data: PersonalizedFilterDataModel = PersonalizedFilterDataModel()
)

class PersonalizedFilterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedFilterModel>(moshi, PersonalizedFilterModel::class.java)
