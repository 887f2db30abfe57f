/*
 * Keeps only the bookmarks that belong to the view model's current chapter, which is read again
 * for each bookmark.
 */
package group.deny.app.reader

import app.model.Bookmark

class BookmarkChapterFilter(
    private val activity: ReaderActivity,
) : (List<Bookmark>) -> List<Bookmark> {

    override fun invoke(data: List<Bookmark>): List<Bookmark> {
        return data.filter { bookmark ->
            bookmark.chapterId == activity.viewModel.currentChapter().id
        }
    }
}
