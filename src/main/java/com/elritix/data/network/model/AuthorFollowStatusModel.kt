/*
 * Pairs an AuthorModel with whether the user follows that author; a missing author gives a default
 * AuthorModel whose userId is 0, and followed defaults to false.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class AuthorFollowStatusModel(
    @Json(name = "author") val author: AuthorModel = AuthorModel(),
    @Json(name = "followed") val followed: Boolean = false
)

class AuthorFollowStatusModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AuthorFollowStatusModel>(moshi, AuthorFollowStatusModel::class.java)
