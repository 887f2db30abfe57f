/*
 * Describes a book as the server sends it, covering identity, text fields, counts, chapter
 * progress, category, cover, author, badges and pricing types; BookRecommendModel,
 * BookEndRelationModel and BookDetailTodayBookModel all embed it.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Several facts arrive under two keys and are kept apart: read_num and read_count, vote_number and
 * vote_count, comment_num and comment_count, category and subcategory beside class_name and
 * subclass_name, and author (a nullable AuthorModel) beside author_name; a reply may fill only one
 * of each pair, leaving the other at 0 or empty. total_pv and total_reads are strings, not
 * numbers, and is_exclusive is an Int while whole is a Boolean.
 */
@JsonClass(generateAdapter = true)
data class BookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "label") val label: String = "",
    @Json(name = "intro") val intro: String = "",
    @Json(name = "short_intro") val shortIntro: String = "",
    @Json(name = "tags") val tags: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "category") val category: String = "",
    @Json(name = "whole_subscribe") val wholeSubscribe: String = "",
    @Json(name = "read_num") val readNum: Int = 0,
    @Json(name = "vote_number") val voteNumber: Int = 0,
    @Json(name = "age_class") val ageClass: String = "",
    @Json(name = "copyright") val copyright: String = "",
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "evaluation") val evaluation: String = "",
    @Json(name = "last_chapter_time") val lastChapterTime: Long = 0L,
    @Json(name = "book_tag") val bookTag: String = "",
    @Json(name = "book_type") val bookType: Int = 0,
    @Json(name = "author_home_link") val authorHomeLink: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "total_pv") val totalPv: String = "",
    @Json(name = "rank_type") val rankType: Int = 0,
    @Json(name = "comment_num") val commentNum: Int = 0,
    @Json(name = "vip_book_label") val vipBookLabel: String = "",
    @Json(name = "recommend_text") val recommendText: String = "",
    @Json(name = "extra_info") val extraInfo: String = "",
    @Json(name = "free_type") val freeType: Int = 0,
    @Json(name = "vip_type") val vipType: Int = 0,
    @Json(name = "is_exclusive") val isExclusive: Int = 0,
    @Json(name = "book_status_desc") val bookStatusDesc: String = "",
    @Json(name = "author") val author: AuthorModel? = null,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "subcategory") val subcategory: String = "",
    @Json(name = "vote_count") val voteCount: Int = 0,
    @Json(name = "read_count") val readCount: Int = 0,
    @Json(name = "class_id") val classId: Int = 0,
    @Json(name = "whole") val whole: Boolean = false,
    @Json(name = "score_text") val scoreText: String = "",
    @Json(name = "total_reads") val totalReads: String = "",
    @Json(name = "badge_type") val badgeType: Int = 0,
    @Json(name = "comment_count") val commentCount: Int = 0,
    @Json(name = "favorite_count") val favoriteCount: Int = 0,
    @Json(name = "source_type") val sourceType: Int = 0,
    @Json(name = "story_type") val storyType: Int = 0
)

/**
 * Only cover and author are nullable; every other field has a non-null default, so an absent key
 * gives 0, 0f, false or an empty string.
 */
class BookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<BookModel>(moshi, BookModel::class.java)
