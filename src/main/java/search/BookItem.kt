package search

import com.elritix.domain.model.Image

/**
 * A book of a search or tag result list: its id, name, intro, word count, status (2 = finished)
 * and cover.
 */
data class BookItem(
    val id: Long,
    val name: String,
    val intro: String,
    val wordCount: Int,
    val status: Int,
    val cover: Image?
) {
    /** The book id, under the name the tag result list reads. */
    val bookId: Long get() = id

    /** The intro, under the names the result lists read. */
    val desc: String get() = intro
    val description: String get() = intro
}
