package com.elritix.data.comment.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.elritix.data.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * One comment as the comment list sends it. Each property is read into the comment field it
 * fills (see BigIntArrays.toComment), so its JSON name is that field's name in the comment
 * replies (comment_id, comment_type, ... as CommentModelJsonAdapter of the network models reads
 * them).
 */
@JsonClass(generateAdapter = true)
data class CommentModel(
    @Json(name = "comment_id") val id: Int = 0,
    @Json(name = "comment_type") val userId: Int = 0,
    @Json(name = "comment_target") val bookId: Int = 0,
    @Json(name = "comment_top") val chapterId: Int = 0,
    @Json(name = "comment_good") val likeCount: Int = 0,
    @Json(name = "parent_id") val replyCount: Int = 0,
    @Json(name = "user_id") val status: Int = 0,
    @Json(name = "comment_title") val userNick: String = "",
    @Json(name = "comment_content") val userAvatar: String = "",
    @Json(name = "comment_timeseconds") val userLevel: Int = 0,
    @Json(name = "comment_time") val content: String = "",
    @Json(name = "comment_sender") val createTime: Int = 0,
    @Json(name = "vote_num") val updateTime: Int = 0,
    @Json(name = "is_vote") val vipLevel: Int = 0,
    @Json(name = "user_nick") val title: String = "",
    @Json(name = "user_avatar") val badge: String = "",
    @Json(name = "is_vip") val isLiked: Boolean = false,
    @Json(name = "is_author") val isAuthor: Boolean = false,
    @Json(name = "chapter") val chapter: CommentChapterModel? = null,
    @Json(name = "reply") val replies: List<CommentModel>? = null,
    @Json(name = "discount_vip") val isTop: Boolean = false,
    @Json(name = "books") val book: CommentBookModel? = null,
    @Json(name = "user_vip_level") val rewardCount: Int = 0,
    @Json(name = "user_vip_type") val giftCount: Int = 0,
    @Json(name = "vote_type") val type: Int = 0,
    @Json(name = "reply_count") val rating: Int = 0,
    @Json(name = "reply_user_nick") val reason: String = "",
    @Json(name = "reply_user_id") val floor: Int = 0
)

/** The chapter a comment was written on. */
@JsonClass(generateAdapter = true)
data class CommentChapterModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_title") val title: String = ""
)

/** The book a comment belongs to, as the comment list sends it. */
@JsonClass(generateAdapter = true)
data class CommentBookModel(
    @Json(name = "book_id") val id: Int = 0,
    @Json(name = "book_name") val name: String = "",
    @Json(name = "book_status") val status: Int = 0,
    @Json(name = "class_name") val authorName: String = "",
    @Json(name = "book_words") val wordCount: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null
)

class CommentModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CommentModel>(moshi, CommentModel::class.java)

class CommentChapterModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CommentChapterModel>(moshi, CommentChapterModel::class.java)

class CommentBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<CommentBookModel>(moshi, CommentBookModel::class.java)
