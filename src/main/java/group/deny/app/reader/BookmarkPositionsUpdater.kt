/*
 * Replaces the shown chapter's bookmark positions with the given list and asks the page view to
 * redraw. It does nothing when no chapter is shown.
 */
package group.deny.app.reader

class BookmarkPositionsUpdater(private val activity: ReaderActivity) : (List<Int>) -> Unit {
    override fun invoke(positions: List<Int>) {
        val chapterItem = activity.pageView.currentChapter ?: return
        val bookmarkPositions = chapterItem.bookmarkPositions
        bookmarkPositions.clear()
        bookmarkPositions.addAll(positions)
        activity.pageView.onConfigChanged(false, false, false)
    }
}
