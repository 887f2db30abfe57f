package app.model

import com.elritix.domain.model.Image

//获取专题书籍
data class TopicBook(
        val id: Int,
        val topicId: Int,
        val bookId: Int,
        val topicBookName: String,
        val classId: Int,
        val intro: String,
        val shortIntro: String,
        val sequence: Int,
        val label: String,
        val name: String,
        val className: String,
        val bookSubclass: String,
        val status: Int,
        val wordCount: Int,
        val cover: Image?,
        val voteNumber: Int,
        val readNumber: Int,
        val userNum: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts unselected.
     */
    var isSelected = false

    /** Whether the book is on the user's shelf: set when its topic loads and once it is added. */
    var inBookshelf = false

    val words: Int get() = wordCount
    val category: String get() = className
    val description: String get() = intro
}
