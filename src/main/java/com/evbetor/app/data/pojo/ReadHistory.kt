package com.evbetor.app.data.pojo

import com.google.gson.a.c

class ReadHistory(
    @c(a = "book_id")
    val bookId: Int,

    @c(a = "chapter_id")
    val chapterId: Int,

    @c(a = "chapter_title")
    val chapterTitle: String,

    val position: Int,

    @c(a = "readtime")
    val readTime: Long,

    @Transient
    val syncTime: Long
)
