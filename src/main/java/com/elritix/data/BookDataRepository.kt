package com.elritix.data

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.core.data.model.remote.mapper.subscription.toBookSubscription
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ShelfSyncModel
import cursor.CursorColumns
import dao.ExtendBookQueryCallable
import dao.LibraryQueryCallable
import domain.*
import entity.HistoryOpEntity
import entity.LibraryEntity
import entity.ShelfOpEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import query.QueryRunner
import repository.BookRepository
import java.util.Objects

/**
 * Implements BookRepository over coreStore's network API and local database, scoping every local
 * read and write to the user id returned by coreStore.getUserId() at call time.
 */
class BookDataRepository(val coreStore: CoreStore) : BookRepository {
    override fun getReadLog(chapterId: Int): Single<NovelReadLog> =
        coreStore.network.api.getReadLog(chapterId)
            .compose(ExceptionTransform())
            .map {
                NovelReadLog(
                    it.myUserId,
                    it.uid,
                    it.bookId,
                    it.name,
                    it.sex,
                    it.chapterId
                )
            }

    override fun reportReadingTime(bookId: Int, chapterId: Int, status: Boolean): Single<Unit> {
        return Single.fromCallable { coreStore.network.reportReadingTime(bookId, chapterId, status) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform())
            .doOnSuccess {
                // The local read op is written only after the server call succeeds, so a failed
                // report leaves the database unchanged.
                coreStore.database.bookReadOp(coreStore.getUserId(), bookId, chapterId)
            }
            .map { it.data!! }
    }

    override fun getBookBatchShelf(bookIds: IntArray, toTop : Boolean): Single<BatchSubscribeResult> {
        return coreStore.network.getBookBatchShelf(bookIds)
            .doOnSuccess {
                // The batch is saved locally before mapping. Because the transform comes last,
                // errors from this save and from the map also pass through it.
                coreStore.database.saveBatchShelf(coreStore.getUserId(), it, toTop)
            }.map {
                BatchSubscribeResult(
                    code = it.code,
                    msg = it.message)
            }.compose(ExceptionTransform())
    }

    override fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription> {
        // Without a logged-in user there is nothing to ask the server for.
        if (coreStore.getUserId() <= 0) {
            return Single.just(BookSubscriptionModel().toBookSubscription())
        }
        return coreStore.network.api.getBookSubscription(bookId, true)
            .compose(ExceptionTransform())
            .doOnSuccess { coreStore.database.saveSubscription(coreStore.getUserId(), bookId, it) }
            .map { it.toBookSubscription() }
    }

    override fun getSubscriptionInfo(bookId: Int, chapterId: Int): Single<ChapterSubscribeInfo> {
        return coreStore.network.api.getChapterSubscribeInfo(bookId, chapterId, true)
            .compose(ExceptionTransform())
            .map { it.toChapterSubscribeInfo() }
    }

    override fun getBatchSubscribeCount(): Single<Int> {
        // The transform comes after map, so mapping errors are converted as well.
        return coreStore.network.api.getBatchSubscribeCount().map { it.number }.compose(ExceptionTransform())
    }

    override fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeCount> {
        return coreStore.network.api.getBatchSubscribeInfo(ChapterBatchModel(bookId, chapterIds))
            .map { it.count }
            .compose(ExceptionTransform())
    }

    override fun getListChapterDownload(
        bookId: Int,
        chapterId: Int?
    ): Single<ChapterDownloadList> {
        return coreStore.network.api.getChapterDownloadList(bookId, chapterId)
            .map { it.list }
    }

    override fun getBookRewardRanking(bookId: Int): Single<FanRanksList> {
        return coreStore.network.api.getFanRanks(bookId, 20).map { it.fans }
    }

    override fun rewardTopThree(bookId: Int): Single<RewardTopThree> {
        return coreStore.network.api.getRewardTopThree(bookId).map { RewardTopThree(bookId, it.rank) }
    }

    override fun saveCloudHistory(books: ArrayList<String>): Single<Message> {
        Objects.toString(books)
        return coreStore.network.api.saveCloudHistory(HistoryCloudSave(books.toTypedArray()))
            .doOnSuccess { Objects.toString(books) }
            .map { it.data ?: throw ServiceException(it.code, it.message) }
    }

    override fun pullCloudShelf(save: IntArray, del: IntArray): Single<List<CloudShelf>> {
        return coreStore.network.api.pullCloudShelf(ShelfSyncModel(save, del))
            .compose(ExceptionTransform())
            .map { list -> list.map { item ->
                CloudShelf(
                    book = item.book.toExtendBook(),
                    bookInfo = item.bookInfo.toBookInfo(),
                    modifyAt = item.modifyAt
                )
            }  }
    }

    override fun pushCloudShelf(
        save: IntArray,
        del: IntArray
    ): Completable {
        // Push sets the third field of ShelfSyncModel to 1, while pull leaves it at its default.
        return coreStore.network.api.pushCloudShelf(ShelfSyncModel(save, del, 1))
            .ignoreElement()
    }

    override fun pullCloudHistory(
        page: Int,
        bookId: String,
        pageSize: String
    ): Single<Pair<List<ReadLog>, Page>> {
        return coreStore.network.api.getReadLogList(bookId, page, pageSize)
            .compose(ExceptionTransform())
            .map {
                // A missing payload yields an empty list and page 0 instead of an error.
                it.data?.list.orEmpty().map {  l->
                    ReadLog(l.item.toReadItem(), l.timestamp)
                } to Page(
                    it.data?.page?:0
                )
            }
    }

    override fun getUserReadLog(
        page: Int,
        bookId: String,
        pageSize: String
    ): Single<Pair<List<ReadLog>, Page>> {
        return coreStore.network.api.getReadLogList(bookId, page, pageSize)
            .compose(ExceptionTransform())
            .map {
                // A missing payload yields an empty list and page 0 instead of an error.
                it.data?.list.orEmpty().map {  l->
                    ReadLog(l.item.toReadItem(), l.timestamp)
                } to Page(
                    it.data?.page?:0
                )
            }
    }

    override fun postBookScore(bookId: Int, score: Int): Single<Message> {
        return coreStore.network.api.postBookScore(bookId, 0, score)
            .map { it.data ?: throw ServiceException(it.code, it.message) }
    }

    override fun getBook(bookId: Int, refresh: Boolean): Single<Book> {
        // loadBook runs on the io scheduler, never on the subscribing thread.
        return Single.fromCallable { coreStore.loadBook(bookId, refresh) }
            .subscribeOn(Schedulers.io())
    }

    override fun getBookAndExtension(bookId: Int): Single<BookAndExtension> {
        // blockingFirst waits for the first extension row on the thread that emitted the book,
        // which is the io thread getBook subscribes on.
        return getBook(bookId, false)
            .map { book -> BookAndExtension(book, getBookExtension(bookId).blockingFirst()) }
    }

    override fun sendBookTag(bookId: Int, content: String): Single<Message> {
        return coreStore.network.api.sendBookTag(bookId, content)
            .compose(ExceptionTransform())
            .map { it.data ?: throw ServiceException(it.code, it.message) }
    }

    override fun getBookExtension(bookId: Int): Flowable<BookExtension> {
        // uid is read once, so the stream keeps following that user even if the login changes
        // later.
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).libraryDao()
        val query = RoomSQLiteQuery.acquire("select * from library where bookId=? and uid=?", 2)
        // Placeholder 1 is bookId and placeholder 2 is uid, matching the order in the SQL.
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, uid.toLong())
        // RxRoom re-runs the query and emits again whenever the library table changes.
        return RxRoom.createFlowable(dao.db, arrayOf("library"), LibraryQueryCallable(dao, query, 0))
            .map { it.toBookExtension() }
            .defaultIfEmpty(
                BookExtension(bookId, 0, 0, 0, "", 0L, false, false, coreStore.getUserId(), false, "", "", 4608, 0)
            )
    }

    override fun searchBookScore(bookId: Int): Single<Double> {
        return coreStore.network.api.getBookScore(bookId).map { model -> model.score }
    }

    override fun isNewBook(bookId: Int): Single<CheckNewBook> {
        return coreStore.network.api.checkNewBook(bookId).map { it.checkNew }.compose(ExceptionTransform())
    }

    override fun getAutoSubscribe(): Flowable<List<BookSubscription>> {
        return coreStore.database.autoSubscribeBooks(coreStore.getUserId())
            .map { it.map { bookId -> bookId.toBookSubscription() } }
            .defaultIfEmpty(emptyList())
    }

    override fun getBookHistorys(): Flowable<List<ExtendBook>> {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).extendBookDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?",
            2
        )
        query.bindLong(1, uid.toLong())
        // The limit is bound as a parameter, so at most 50 rows are returned.
        query.bindLong(2, 50)
        return RxRoom.createFlowable(dao.db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 0))
            .map { it.map { b -> b.toExtendBook() } }
    }

    override fun getBookLibrary(): Flowable<List<ExtendBook>> {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).extendBookDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where favorite = 1 and uid=? order by readTime desc, favTime desc",
            1
        )
        query.bindLong(1, uid.toLong())
        return RxRoom.createFlowable(dao.db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 1))
            .map { it.map { b -> b.toExtendBook() } }
    }

    override fun getBookLibraryWithUpdateTime(): Flowable<List<ExtendBookUpdate>> {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).extendBookDao()
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where favorite = 1 and uid=? order by chapterUpdateTime desc, readTime desc, favTime desc",
            1
        )
        query.bindLong(1, uid.toLong())
        return RxRoom.createFlowable(dao.db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 2))
            .map { it.map { b -> ExtendBookUpdate(b.extendBook.toExtendBook(), b.modifyAt) } }
    }

    override fun getCachedChapterIds(bookId: Int): Flowable<IntArray> {
        return RxStore.observe("cached_chapter_ids") {
            UserChapterDownload.cachedChapterIds(coreStore.getUserId(), bookId)
        }
    }

    override fun deleteShelfBook(bookId: Int) {
        val database = coreStore.database
        val uid = coreStore.getUserId()
        // The shelf op is queued before the library row is deleted, so it is still recorded if the
        // delete throws.
        database.addShelfOp(uid, bookId, 1)
        val dao = (database.provider.db as AppDatabase).libraryDao()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val statement = dao.deleteStatement
        // The compiled statement is shared by the dao, so it is released in finally even when the
        // delete fails.
        val stmt = statement.acquire()
        // The bind order must match the statement's placeholders: bookId first, then uid.
        stmt.bindLong(1, bookId.toLong())
        stmt.bindLong(2, uid.toLong())
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    override fun setFavorite(bookId: Int, isFavorite: Boolean) {
        val database = coreStore.database
        val uid = coreStore.getUserId()
        val dao = (database.provider.db as AppDatabase).libraryDao()
        // Update the existing row; insert a new one only when the book isn't stored yet.
        val updated = if (dao.find(uid, bookId) != null) {
            val db = dao.db
            db.assertNotSuspendingTransaction()
            val statement = dao.updateStatement
            val stmt = statement.acquire()
            stmt.bindLong(1, if (isFavorite) 1L else 0L)
            stmt.bindLong(2, bookId.toLong())
            stmt.bindLong(3, uid.toLong())
            try {
                db.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                statement.release(stmt)
            }
            Unit
        } else {
            null
        }
        if (updated == null) {
            dao.insert(LibraryEntity(bookId = bookId, autoSubscribe = isFavorite, uid = uid))
        }
    }

    override fun markChapterDownloaded(bookId: Int) {
        val database = coreStore.database
        val uid = coreStore.getUserId()
        val db = database.provider.db as AppDatabase
        val entity = db.libraryDao().find(uid, bookId)
        if (entity == null) {
            val newEntity = LibraryEntity()
            newEntity.bookId = bookId
            newEntity.favorite = true
            newEntity.uid = uid
            // favTime is stored in whole seconds, not milliseconds.
            newEntity.favTime = System.currentTimeMillis() / 1000
            db.libraryDao().insert(newEntity)
        } else {
            // An existing row keeps its original favTime rather than getting the current time.
            db.libraryDao().markFavorite(uid, bookId, entity.favTime)
        }
        // The shelf op is queued with op 0 after the row is inserted or updated, whichever branch
        // ran.
        database.addShelfOp(uid, bookId, 0)
    }

    override fun getShelfOps(): List<ShelfOp> {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).shelfOpDao()
        // Only the current user's ops are read, newest id first.
        val query = RoomSQLiteQuery.acquire("select * from `shelf_op` where uid=? order by id desc", 1)
        query.bindLong(1, uid.toLong())
        val db = dao.db
        db.assertNotSuspendingTransaction()
        // The cursor is closed and the query released in finally, even when a column lookup
        // throws.
        val cursor = QueryRunner.query(db, query, false)
        val entities = try {
            val idIndex = CursorColumns.indexOrThrow(cursor, "id")
            val bookIdIndex = CursorColumns.indexOrThrow(cursor, "bookId")
            val uidIndex = CursorColumns.indexOrThrow(cursor, "uid")
            val opIndex = CursorColumns.indexOrThrow(cursor, "op")
            // The list is presized to the cursor's row count.
            val list = ArrayList<ShelfOpEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val opUid = cursor.getInt(uidIndex)
                val op = cursor.getInt(opIndex)
                list.add(ShelfOpEntity(id, bookId, opUid, op))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Rows come newest first, so only the latest op of each book is kept.
        return entities.distinctBy { it.bookId }.map { entity ->
            val id = entity.id ?: 0L
            val shelfOp = ShelfOp()
            shelfOp.id = id
            shelfOp.bookId = entity.bookId
            shelfOp.op = entity.op
            shelfOp
        }
    }

    override fun getHistoryOps(): List<HistoryOp> {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).historyOpDao()
        val query = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1)
        query.bindLong(1, uid.toLong())
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val cursor = QueryRunner.query(db, query, false)
        val entities = try {
            val idIndex = CursorColumns.indexOrThrow(cursor, "id")
            val uidIndex = CursorColumns.indexOrThrow(cursor, "uid")
            val bookIdIndex = CursorColumns.indexOrThrow(cursor, "bookId")
            val chapterIdIndex = CursorColumns.indexOrThrow(cursor, "chapterId")
            val readTimeIndex = CursorColumns.indexOrThrow(cursor, "readTime")
            val list = ArrayList<HistoryOpEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val id = if (cursor.isNull(idIndex)) null else cursor.getLong(idIndex)
                val opUid = cursor.getInt(uidIndex)
                val bookId = cursor.getInt(bookIdIndex)
                val chapterId = cursor.getInt(chapterIdIndex)
                val readTime = cursor.getInt(readTimeIndex)
                list.add(HistoryOpEntity(id, opUid, bookId, chapterId, readTime))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Rows come newest first, so only the latest op of each book is kept.
        return entities.distinctBy { it.bookId }.map { entity ->
            val id = entity.id ?: 0L
            val chapterId = entity.chapterId
            val readTime = entity.readTime
            val bookId = entity.bookId
            HistoryOp(bookId, chapterId, readTime, id)
        }
    }

    override fun deleteShelfOp(id: Int) {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).shelfOpDao()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val statement = dao.deleteStatement
        val stmt = statement.acquire()
        stmt.bindLong(1, id.toLong())
        // uid is bound too, so an op id belonging to another user is never deleted.
        stmt.bindLong(2, uid.toLong())
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    override fun clearHistoryOps() {
        val uid = coreStore.getUserId()
        val dao = (coreStore.database.provider.db as AppDatabase).historyOpDao()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val statement = dao.clearStatement
        val stmt = statement.acquire()
        // Only the current user's history ops are cleared.
        stmt.bindLong(1, uid.toLong())
        try {
            db.beginTransaction()
            try {
                stmt.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            statement.release(stmt)
        }
    }

    override fun deleteCloudHistory(books: List<String>): Single<Message> {
        return coreStore.network.api.deleteCloudHistory(HistoryCloudDelete(books.toTypedArray()))
            .map { it.data ?: throw ServiceException(it.code, it.message) }
    }
}
