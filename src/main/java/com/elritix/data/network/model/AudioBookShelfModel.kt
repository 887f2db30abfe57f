/*
 * Describes one entry of an audio shelf reply: book identity and counts, the reading position as
 * chapter ids, author and anchor names, and the audio type and duration, all with defaults so a
 * missing key still decodes.
 */
package com.elritix.data.network.model

import com.elritix.common.network.ModelJsonAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * cover is the only nullable field, so a reply without a cover yields null rather than an empty
 * ImageModel; duration is kept as text, not a number.
 */
@JsonClass(generateAdapter = true)
data class AudioBookShelfModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "name") val name: String = "",
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "cover") val cover: ImageModel? = null,
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "status") val status: Int = 0,
    @Json(name = "update_time") val updateTime: Long = 0L,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "read_chapter_id") val readChapterId: Int = 0,
    @Json(name = "author_name") val authorName: String = "",
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "score") val score: Float = 0f,
    @Json(name = "word_count") val wordCount: Int = 0,
    @Json(name = "read_count") val readCount: Int = 0,
    @Json(name = "favorite") val favorite: Boolean = false,
    @Json(name = "pinned") val pinned: Boolean = false,
    @Json(name = "label") val label: String = "",
    @Json(name = "audio_type") val audioType: Int = 0,
    @Json(name = "duration") val duration: String = "",
    @Json(name = "anchor_name") val anchorName: String = "",
    @Json(name = "intro") val intro: String = ""
)

/**
 * Hands the class to ModelJsonAdapter with no type arguments, since the model is not generic.
 */
class AudioBookShelfModelJsonAdapter(moshi: Moshi) : ModelJsonAdapter<AudioBookShelfModel>(moshi, AudioBookShelfModel::class.java)
