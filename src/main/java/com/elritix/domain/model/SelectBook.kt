package com.elritix.domain.model

import com.elritix.domain.model.Image

/** A book of a book list as the list page shows it. */
data class SelectBook(
    val bookId: Int,
    val name: String,
    val authorName: String,
    val cover: Image?,
    val status: Int,
    val intro: String,
    val wordCount: Int,
    val isCollected: Boolean,
    val sectionId: Int,
    val label: String
)
