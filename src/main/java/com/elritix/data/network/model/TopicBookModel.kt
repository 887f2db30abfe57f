/*
 * Besides the link keys of a topic book (id, topicId, bookId, sequence), it carries that book's
 * display data and three counters. The three ids come from separate keys, so {"id": 5, "topic_id":
 * 2, "book_id": 90} yields three distinct values. The topicBookName and name fields are read from
 * different keys, as are intro and shortIntro, so either field of a pair can be empty while the
 * other is set. The cover is nullable, and the vote, read and user counters default to 0.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/** One book of a topic (v1/topic.get_book_list): its place in the topic and the book's own fields. */
@JsonClass(generateAdapter = true)
data class TopicBookModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "topic_id") val topicId: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "topic_book_name") val topicBookName: String = "",
    @Json(name = "class_id") val classId: Int = 0,
    @Json(name = "intro") val intro: String = "",
    @Json(name = "short_intro") val shortIntro: String = "",
    @Json(name = "sequence") val sequence: Int = 0,
    @Json(name = "label") val label: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "class_name") val className: String = "",
    @Json(name = "book_subclass") val bookSubclass: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "vote_number") val voteNumber: Int = 0,
    @Json(name = "read_number") val readNumber: Int = 0,
    @Json(name = "user_num") val userNum: Int = 0
)

/**
 * Binds ModelJsonAdapter to TopicBookModel with the Moshi instance it receives.
 */
class TopicBookModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<TopicBookModel>(moshi, TopicBookModel::class.java)
