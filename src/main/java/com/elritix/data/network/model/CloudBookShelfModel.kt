package com.elritix.data.network.model

import shelf.CloudBookShelfItem

/**
 * A book on the server-side shelf: where reading stopped, the book's state and its place in the
 * shelf order. id is the book id as text.
 */
data class CloudBookShelfModel(
    val id: String,
    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val readTime: Long = 0L,
    val chapterIndex: Int = 0,
    val chapterCount: Int = 0,
    val chapterTitle: String = "",
    val bookStatus: Int = 0,
    val bookName: String = "",
    val subclassName: String = "",
    val cover: ImageModel? = null,
    val lastChapterTitle: String = "",
    val authorName: String = "",
    val readProgress: Int = 0,
    val sortOrder: Float = 0f,
    val updateCount: Int = 0,
    val top: Int = 0,
    val badgeText: String = "",
    val bookType: Int = 0
) : CloudBookShelfItem
