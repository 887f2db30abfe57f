package com.elritix.data.comment.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** The reply to a posted comment: its code, the message to show and the new comment's id. */
@JsonClass(generateAdapter = true)
data class PostCommentResultModel(
    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val msg: String = "",
    @Json(name = "data") val data: PostCommentDataModel? = null
)

@JsonClass(generateAdapter = true)
data class PostCommentDataModel(
    @Json(name = "comment_id") val commentId: String = ""
)

class PostCommentResultModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PostCommentResultModel>(moshi, PostCommentResultModel::class.java)

class PostCommentDataModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<PostCommentDataModel>(moshi, PostCommentDataModel::class.java)
