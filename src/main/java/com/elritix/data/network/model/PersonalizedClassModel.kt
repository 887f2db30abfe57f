/*
 * Holds one id, name and selected entry read from JSON; a missing key keeps the Kotlin default of
 * 0 or an empty string, and the adapter class ties ModelJsonAdapter to this type.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class PersonalizedClassModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "selected") val selected: Int = 0
)

class PersonalizedClassModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PersonalizedClassModel>(moshi, PersonalizedClassModel::class.java)
