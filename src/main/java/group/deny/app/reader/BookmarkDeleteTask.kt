package group.deny.app.reader

import io.reactivex.functions.Action

/**
 * Runs when a change to a chapter's stored data has been written. kind 0: the paragraph comment
 * counts of chapterId changed, so the reader loads them again and redraws the badges.
 */
class BookmarkDeleteTask(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
    private val kind: Int
) : Action {

    override fun run() {
        when (kind) {
            0 -> viewModel.loadParagraphComments(chapterId)
        }
    }
}
