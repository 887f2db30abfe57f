package app.model

import com.elritix.domain.model.Image

/**
 * Cloud Shelf
 *
 * @property bookId               Book Id
 * @property bookName             Book name
 * @property status               Serialization status
 * @property cover                Front cover
 * @property subclassName         Classification name
 * @property lastChapterId        Latest chapter ID
 * @property bookUpdate           Latest updated chapter updatedAt
 * @property lastChapterTitle    Latest updated chapter names
 * @property favTime             Joining time
 * @property isGive               Have you recommended it
 */
data class CloudShelf(
        val bookId: Int,
        val favTime: Long,
        val bookName: String,
        val bookUpdate: Long,
        val lastChapterId: Int,
        val lastChapterTitle: String,
        val cover: Image?,
        val isGive: Boolean,
        val status: Int,
        val subclassName: String
)
