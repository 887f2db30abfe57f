/*
 * Stores a reading position for one book and chapter together with its read time, and position
 * uses its own name as its JSON key. syncTime is marked @Transient and so becomes a transient
 * field, which Gson skips by default.
 */
package com.evbetor.app.data.pojo

import com.google.gson.annotations.SerializedName

class ReadHistory(
    @SerializedName(value = "book_id")
    val bookId: Int,

    @SerializedName(value = "chapter_id")
    val chapterId: Int,

    @SerializedName(value = "chapter_title")
    val chapterTitle: String,

    val position: Int,

    @SerializedName(value = "readtime")
    val readTime: Long,

    @Transient
    val syncTime: Long
)
