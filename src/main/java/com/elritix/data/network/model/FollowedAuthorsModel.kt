/*
 * Wraps the authors array as a list of AuthorModel; an object without that key yields an empty
 * list rather than null.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class FollowedAuthorsModel(
    @Json(name = "authors") val authors: List<AuthorModel> = emptyList()
)

class FollowedAuthorsModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<FollowedAuthorsModel>(moshi, FollowedAuthorsModel::class.java)
