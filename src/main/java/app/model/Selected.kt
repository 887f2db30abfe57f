/*
 * Immutable entry for one book or ad item, with cover size and read and like counts; bookCover may
 * be null, so callers must handle its absence.
 */
package app.model

import com.elritix.domain.model.Image

data class Selected(
        val type: String,
        val bookId: String,
        val desc: String,
        val title: String,
        val sectionType: Int,
        val cover: String,
        val width: Int,
        val height: Int,
        val subclassName: String,
        val adType: String,
        val adLink: String,
        val readNum: Int,
        val like: Int,
        val bookCover: Image?
)
