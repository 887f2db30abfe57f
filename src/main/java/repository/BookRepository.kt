/*
 * Declares the book data contract in RxJava types. Requests that answer once return Single or
 * Completable, and streams that keep emitting return Flowable. The pending shelf and history
 * operations are read and removed through plain calls.
 */
package repository

import app.model.BookDetail
import app.model.BookExtension
import app.model.BookInfo
import app.model.ChapterBuyInfo
import app.model.CommentPage
import app.model.HistoryOp
import app.model.MessageResult
import app.model.ReadLog
import app.model.ReadLogItem
import app.model.ShelfOp
import domain.BatchSubscribeCount
import domain.BatchSubscribeResult
import domain.ChapterDownloadList
import domain.ExtendBookUpdate
import domain.FanRanksList
import domain.NovelReadLog
import domain.RewardTopThree
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The books of the signed-in user: the server's book, chapter and purchase calls, and the local
 * library (shelf, reading history and their pending cloud syncs) of that user.
 */
interface BookRepository {
    fun getReadLog(chapterId: Int): Single<NovelReadLog>
    fun reportReadingTime(bookId: Int, chapterId: Int, status: Boolean): Single<Unit>
    /**
     * Takes many book ids in one call, with a single toTop flag for the whole batch.
     */
    fun getBookBatchShelf(bookIds: IntArray, toTop: Boolean): Single<BatchSubscribeResult>
    fun getSubscriptionChapterIds(bookId: Int): Single<List<Int>>
    fun getSubscriptionInfo(bookId: Int, chapterId: Int): Single<ChapterBuyInfo>
    fun getBatchSubscribeCount(): Single<Int>
    fun getBatchSubscribeInfo(bookId: Int, chapterIds: IntArray): Single<BatchSubscribeCount>
    /**
     * chapterId is nullable, so a caller may ask without naming a chapter.
     */
    fun getListChapterDownload(bookId: Int, chapterId: Int?): Single<ChapterDownloadList>
    fun getBookRewardRanking(bookId: Int): Single<FanRanksList>
    fun rewardTopThree(bookId: Int): Single<RewardTopThree>
    fun saveCloudHistory(books: ArrayList<String>): Single<MessageResult>
    /**
     * The ids to save and the ids to delete travel as two separate arrays, and the answer is a
     * list of ids.
     */
    fun pullCloudShelf(save: IntArray, del: IntArray): Single<List<Int>>
    /**
     * Takes the same arguments as pullCloudShelf, but only completion or failure comes back.
     */
    fun pushCloudShelf(save: IntArray, del: IntArray): Completable
    /**
     * Pages by a string offset and returns each page of read logs paired with an Int; section may
     * be null.
     */
    fun pullCloudHistory(limit: Int, nextOffset: String, section: String?): Single<Pair<List<ReadLog>, Int>>
    fun getUserReadLog(limit: Int, nextId: String, section: String?): Single<CommentPage<ReadLogItem>>
    fun postBookScore(bookId: Int, score: Int): Single<MessageResult>
    fun getBook(bookId: Int, refresh: Boolean): Single<BookInfo>
    fun getBookAndExtension(bookId: Int): Single<BookDetail>
    fun sendBookTag(bookId: Int, content: String): Single<MessageResult>
    fun getBookExtension(bookId: Int): Flowable<BookExtension>
    fun searchBookScore(bookId: Int): Single<Double>
    fun isNewBook(bookId: Int): Single<Boolean>
    fun getAutoSubscribe(): Flowable<List<BookInfo>>
    fun getBookHistorys(): Flowable<List<BookDetail>>
    fun getBookLibrary(): Flowable<List<BookDetail>>
    fun getBookLibraryWithUpdateTime(): Flowable<List<ExtendBookUpdate>>
    fun getCachedChapterIds(bookId: Int): Flowable<Set<Int>>
    /**
     * These run on the caller's thread and return directly, with no Rx stream to subscribe to.
     */
    fun deleteShelfBook(bookId: Int)
    fun setFavorite(bookId: Int, isFavorite: Boolean)
    fun markChapterDownloaded(bookId: Int)
    fun getShelfOps(): List<ShelfOp>
    fun getHistoryOps(): List<HistoryOp>
    /**
     * Shelf ops are removed one at a time by id, while history ops are cleared all together.
     */
    fun deleteShelfOp(id: Int)
    fun clearHistoryOps()
    fun deleteCloudHistory(books: List<String>): Single<MessageResult>
}
