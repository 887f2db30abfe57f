package repository

import app.ads.BookShelf
import app.model.BookDetail
import app.model.MessageResult
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import model.BookShelfFolder

/**
 * The signed-in user's shelf with folders (table book_shelf) and its sync with the cloud shelf,
 * and the books the server suggests for it.
 */
interface BookShelfRepository {
    fun addToLibrary(bookId: Int, folderName: String): Completable
    fun getDefaultFolder(): Single<BookShelfFolder>
    fun getFavoriteBookShelf(bookId: Int): Flowable<List<BookShelf>>
    fun getShelfGradeBook(): Single<List<BookDetail>>
    fun markUnlikeRecommendBook(bookId: Int): Single<MessageResult>
    fun pullCloudBookShelfAllWithResponse(type: Int, time: String?): Completable
    fun pushCloudBookShelfAllWithResponse(vipInfo: String?): Completable
}
