package com.elritix.data

import androidx.room.RoomSQLiteQuery
import com.evbetor.app.injection.Transforms
import com.elritix.data.network.model.MessageModel
import com.elritix.common.transform.ComposeTransformer
import com.elritix.data.network.model.ShelfGradeBookModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.BookShelfRepository
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.work.impl.model.toBookDomainModel
import app.ads.BadgeInfo
import app.ads.BookShelf
import app.model.BookDetail
import app.model.BookExtension
import app.model.BookInfo
import app.model.MessageResult
import app.network.mapper.toImage
import app.network.mapper.toMessageResult
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.model.BookShelfCloudModelJsonAdapter
import com.elritix.data.network.model.BookShelfEntryModel
import com.elritix.data.network.model.BookShelfEntryModelJsonAdapter
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Flowable
import model.BookShelfFolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Callable

/**
 * Local reads are Room queries bound to the current userId; network calls take their sectionId
 * from the preference store at call time.
 */
class BookShelfDataRepository(val coreStore: CoreStore) :
    BookShelfRepository {

    private val local: LocalProvider
        get() = LocalProvider(coreStore.database.holder)

    /**
     * The steps run in a fixed order: the book is loaded, the shelf size is checked (at most 100
     * books), the book is stored in folderName, then a signed-in user's cloud shelf gets it too.
     */
    override fun addToLibrary(bookId: Int, folderName: String): Completable {
        val source = Single.fromCallable { coreStore.loadBook(bookId, false) }
            .subscribeOn(Schedulers.io())
        val mapped = source.map { book: BookInfo ->
            val count = coreStore.database.holder.database.bookShelfDao().countBooks(coreStore.getUserId())
            // A full shelf refuses the book with ERROR_BOOKSHELF_FULL; a null count counts as 0.
            if ((count ?: 0) >= 100) throw ResolvedErrorException(ResolvedErrorException.ERROR_BOOKSHELF_FULL, "ERROR_BOOKSHELF_FULL")
            book
        }
        val composed = ComposeTransformer().apply(mapped) as Single<BookInfo>
        val chained = composed.doOnSuccess { local.addBookToShelf(it.toBookDomainModel(), coreStore.getUserId(), folderName) }
        return chained.flatMapCompletable {
            // Only users with an id above 0 reach the server; the order values go out one above the
            // highest stored ones, and folderName unchanged.
            val userId = coreStore.getUserId()
            if (userId > 0) {
                val shelfDao = coreStore.database.holder.database.bookShelfDao()
                coreStore.network.api.saveBookshelf(
                    bookId, 1, 0, shelfDao.getMaxOrder(userId) + 1F, shelfDao.getMaxOrderFile(userId) + 1F, folderName
                ).ignoreElement()
            } else {
                Completable.complete()
            }
        }
    }

    /**
     * The folder books go to when no other is named (the user's row with top 2); it is created
     * first when the user has none yet.
     */
    override fun getDefaultFolder(): Single<BookShelfFolder> {
        val store = coreStore
        // userId is read once, when this method is called, so a later sign-in does not change this
        // result. With no user signed in it is 0.
        val userId = store.userId
        return Single.fromCallable {
            val row = local.getTopShelfBook(userId) ?: local.createDefaultShelf(userId).let { local.getTopShelfBook(userId)!! }
            BookShelfFolder(row.folderName, row.order, row.top, row.createTime)
        }.subscribeOn(Schedulers.io())
    }

    /** The shelf rows of [bookId] (one per folder holding it), again after every shelf change. */
    override fun getFavoriteBookShelf(bookId: Int): Flowable<List<BookShelf>> {
        val store = coreStore
        val database = store.database
        val userId = store.userId
        val bookShelfDao = database.holder.database.bookShelfDao()
        // The two ? marks are bound in order: userId first, then bookId.
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and bookId=?", 2)
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        val db = bookShelfDao.database as RoomDatabase
        return RxRoom.createFlowable(db, arrayOf("book_shelf"), Callable {
            val cursor = androidx.room.util.query(db, query, false, null)
            try {
                val rows = ArrayList<BookShelf>(cursor.count)
                while (cursor.moveToNext()) rows.add(readShelfRow(cursor))
                rows
            } finally {
                cursor.close()
            }
        })
    }

    /**
     * The books the server suggests for the shelf (at most three, not on it yet), as the shelf lists
     * its books.
     */
    override fun getShelfGradeBook(): Single<List<BookDetail>> {
        val store = coreStore
        val network = store.network
        val sectionId = store.keyValueStore.getSectionId()
        val response: Single<Map<String, List<ShelfGradeBookModel>>> = network.api.getShelfGradeBook(sectionId)
        // Only the "data" key is read; without it the list is empty.
        return response.compose(ExceptionTransform()).map { it["data"].orEmpty().map { model -> model.toBookDetail() } }
    }

    override fun markUnlikeRecommendBook(bookId: Int): Single<MessageResult> {
        val store = coreStore
        val network = store.network
        val sectionId = store.keyValueStore.getSectionId()
        val response: Single<MessageModel> = network.api.markUnlikeRecommendBook(bookId, sectionId)
        return response.compose(ExceptionTransform()).map { it.toMessageResult() }
    }

    /**
     * Brings the cloud shelf to the device. The first time (the cloud says it is migrating) the
     * cloud rows are added to the local ones and the whole local shelf is then pushed; after that
     * the cloud rows replace the local ones.
     */
    override fun pullCloudBookShelfAllWithResponse(
        type: Int,
        time: String?
    ): Completable {
        // A null time is passed on to the API as it is.
        val response = coreStore.network.api.pullBookshelf(type, time)
        val mapped = response.map { body ->
            BookShelfCloudModelJsonAdapter(coreStore.keyValueStore.client.getMoshi()).fromJson(body.string())!!
        }
        val composed = ComposeTransformer().apply(mapped)
        return composed.flatMapCompletable { cloud ->
            val userId = coreStore.getUserId()
            coreStore.keyValueStore.putBoolean("uer_is_migration:$userId", cloud.isMigration)
            val rows = cloud.list.map { it.toShelfRow(userId) }
            if (cloud.isMigration) {
                Completable.fromAction { local.updateBookShelfInfo(ArrayList(rows), userId).blockingGet() }
                    .andThen(pushCloudBookShelfAllWithResponse(time))
            } else {
                Completable.fromAction { replaceShelf(userId, rows) }
            }
        }.subscribeOn(Schedulers.io())
    }

    /** Sends the whole local shelf to the cloud shelf and keeps what the cloud answers. */
    override fun pushCloudBookShelfAllWithResponse(vipInfo: String?): Completable {
        val store = coreStore
        val preferences = store.keyValueStore
        val userId = store.userId
        // The key includes userId, so each account has its own flag. It reads false if it was
        // never written.
        val migrated = preferences.getBoolean("uer_is_migration:$userId", false)
        val database = store.database
        val shelfUserId = store.userId
        return Single.fromCallable {
            database.holder.database.bookShelfDao().getBooksByUser(shelfUserId)
                .filter { it.bookId > 0 }
        }.flatMap { shelves ->
            val items = shelves.map {
                mapOf(
                    "tid" to it.bookId, "status" to 1, "top" to it.top, "order" to it.order, "order_file" to it.orderFile,
                    "parent_tid" to it.folderName
                )
            }
            val moshi = preferences.client.getMoshi()
            val json = moshi.adapter<Map<String, Any?>>(
                Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
            ).toJson(mapOf("list" to items, "is_first" to migrated, "section" to vipInfo))
            store.network.api.syncBookshelf(json.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .map { body ->
                    moshi.adapter<List<BookShelfEntryModel>>(
                        Types.newParameterizedType(List::class.java, BookShelfEntryModel::class.java)
                    ).fromJson(body.string()).orEmpty()
                }
        }.let { ComposeTransformer().apply(it) }.flatMapCompletable { cloud ->
            Completable.fromAction { replaceShelf(shelfUserId, cloud.map { it.toShelfRow(shelfUserId) }) }
        }.subscribeOn(Schedulers.io())
    }

    // The names the workers call these by.

    fun pullBookshelfFolders(type: Int, section: String?): Completable = pullCloudBookShelfAllWithResponse(type, section)

    fun pushBookshelf(section: String?): Completable = pushCloudBookShelfAllWithResponse(section)

    /** Replaces [userId]'s shelf books with [rows]; the folders (rows without a book) stay. */
    private fun replaceShelf(userId: Int, rows: List<BookShelf>) {
        val db = coreStore.database.holder.appDatabase
        val shelfDao = db.bookShelfDao()
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL(
                "DELETE FROM `book_shelf` WHERE `userId` = ? AND `bookId` > 0", arrayOf<Any?>(userId)
            )
            rows.forEach { shelfDao.insertBook(it) }
        }
    }

    private fun BookShelfEntryModel.toShelfRow(userId: Int): BookShelf {
        val id = if (bookId != 0) bookId else tid.toIntOrNull() ?: 0
        return BookShelf(
            userId = userId, sectionId = sectionId, bookUpdate = updateTime, bookChapters = chapterCount,
            lastChapterId = lastChapterId, lastChapterTitle = lastChapterTitle, bookId = id, bookName = name,
            subClassName = subclassName, badgeModel = cover?.let { BadgeInfo(it.vert, null) }, badgeText = badgeText,
            tId = id.toString(), folderName = parentTid, orderFile = orderFile, order = order, top = top,
            createTime = createTime, bookUpdateState = updated == 1, totalPv = totalPv
        )
    }

    private fun readShelfRow(cursor: android.database.Cursor): BookShelf {
        fun col(name: String) = cursor.getColumnIndexOrThrow(name)
        val vert = if (cursor.isNull(col("vert"))) null else cursor.getString(col("vert"))
        val horz = if (cursor.isNull(col("horz"))) null else cursor.getString(col("horz"))
        return BookShelf(
            cursor.getInt(col("userId")), cursor.getInt(col("sectionId")), cursor.getInt(col("bookStatus")),
            cursor.getLong(col("bookUpdate")), cursor.getInt(col("bookChapters")), cursor.getInt(col("lastChapterId")),
            cursor.getString(col("lastChapterTitle")), cursor.getInt(col("isGive")), cursor.getInt(col("bookId")),
            cursor.getString(col("bookName")), cursor.getString(col("subClassName")),
            if (vert == null && horz == null) null else BadgeInfo(vert, horz), cursor.getString(col("badgeText")),
            cursor.getString(col("badgeColor")), cursor.getString(col("tId")), cursor.getString(col("folderName")),
            cursor.getFloat(col("orderFile")), cursor.getFloat(col("order")), cursor.getInt(col("top")),
            cursor.getLong(col("createTime")), cursor.getInt(col("bookUpdateState")) != 0, cursor.getInt(col("bookChecked")),
            cursor.getString(col("totalPv")), cursor.getInt(col("sourceTotalPv"))
        )
    }

    private fun ShelfGradeBookModel.toBookDetail(): BookDetail = BookDetail(
        BookInfo(
            bookId, 0, sectionId, bookName, "", "", intro, intro, "", 0L, 0, 0, "", 0, status, category, "", false, 0, 0,
            "", "", cover.toImage(), System.currentTimeMillis() / 1000, false, 0f, "", "", "", 0, "", "", "", 0, 0, 0,
            null, null, null, 0, false, sectionId, false, ""
        ),
        BookExtension(bookId, 0, 0, 0, "", 0L, false, false, coreStore.getUserId(), false, "", "")
    )
}
