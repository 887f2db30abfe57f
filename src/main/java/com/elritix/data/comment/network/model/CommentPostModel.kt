/*
 * Request body for a new comment or reply. The book id is sent under comment_target, and only the
 * book, content and type are always present, with defaults of 0 and an empty string. The reply,
 * chapter, spoiler and position fields are null unless set.
 */
package com.elritix.data.comment.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** The body of a new comment or reply. Null fields are left out of the request. */
@JsonClass(generateAdapter = true)
data class CommentPostModel(
    @Json(name = "comment_target") val bookId: Int = 0,
    @Json(name = "comment_content") val content: String = "",
    @Json(name = "comment_type") val type: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int? = null,
    @Json(name = "parent_id") val parentId: Int? = null,
    @Json(name = "reply_user_id") val replyUserId: Int? = null,
    @Json(name = "spoiler_chapter_id") val spoilerChapterId: Int? = null,
    @Json(name = "position") val position: Int? = null
)

/**
 * Types the shared ModelJsonAdapter to CommentPostModel for serializing the request body.
 */
class CommentPostModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CommentPostModel>(moshi, CommentPostModel::class.java)
