/*
 * Holds the book a comment belongs to, with an optional cover; equality and hashing come from the
 * data class.
 */
package comment.model

import com.elritix.domain.model.Image

data class CommentBook(
    val bookId: Int,
    val bookName: String,
    val bookStatus: Int,
    val className: String,
    val bookWords: Int,
    val cover: Image?
)
