package repository

import app.model.Bookmark
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

/** The signed-in user's bookmarks, and the problem reports of the web pages. */
interface BookmarkRepository {
    fun getBookmarks(chapterId: Int, bookId: Int, userId: Int): ArrayList<Any?>
    fun reportWebError(file: File?, content: String, bookId: String?): Single<*>
    fun rxBookmarks(bookId: Int, userId: Int): Flowable<List<Bookmark>>
    fun deleteBookmark(bookmark: Bookmark)
}
