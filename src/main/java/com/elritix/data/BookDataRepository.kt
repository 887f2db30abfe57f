/*
 * Serves book, chapter, shelf and reading-history data by combining the server API, the Room
 * database and MMKV stores, all reached through one CoreStore. Network calls return RxJava
 * Singles, many passed through ExceptionTransform, and several store the reply locally in
 * doOnSuccess before mapping it to domain models. Local reads of the library, extend_book and
 * subscribe tables are Room Flowables that run their query again when the named table changes.
 * Shelf and history changes made on the device are queued as rows in shelf_op and history_op, and
 * getShelfOps and getHistoryOps read them back, one per book. Chapter texts, catalogs and
 * paragraph comment counts are cached in MMKV and read before the server is asked.
 */
package com.elritix.data

import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import com.elritix.data.database.*
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ShelfSyncModel
import androidx.room.util.getColumnIndexOrThrow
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
import repository.BookRepository
import java.util.Objects
import androidx.work.impl.model.toBookRecord
import app.model.AudioChapter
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
import app.network.mapper.DataMapper.Companion.toBookReward
import app.network.mapper.toMessageResult
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.domain.model.ChapterDetail
import io.reactivex.Observable
import app.network.mapper.toSimpleChapter
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import java.util.concurrent.Callable

/**
 * No user id is kept here; each method asks coreStore for it when it runs, so data and queued ops
 * belong to the user signed in at that moment.
 */
class BookDataRepository(val coreStore: CoreStore) : BookRepository {
    /**
     * Errors pass through ExceptionTransform first; the reply is then copied field by field into a
     * NovelReadLog.
     */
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
        // The report runs on the io scheduler, and the read is recorded in the database only after
        // it succeeds, so a failed report leaves no local trace; the reply's data becomes the
        // result.
        return Single.fromCallable { coreStore.network.reportReadingTime(bookId, chapterId, status) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform())
            .doOnSuccess {
                coreStore.database.bookReadOp(coreStore.getUserId(), bookId, chapterId)
            }
            .map { it.data!! }
    }

    override fun getBookBatchShelf(bookIds: IntArray, toTop : Boolean): Single<BatchSubscribeResult> {
        // The batch is written to the database, with toTop passed along, before the reply is
        // reduced to its code and message, so subscribers get the result only once the local shelf
        // holds it.
        return coreStore.network.getBookBatchShelf(bookIds)
            .doOnSuccess {
                coreStore.database.saveBatchShelf(coreStore.getUserId(), it, toTop)
            }.map {
                BatchSubscribeResult(
                    code = it.code,
                    msg = it.message)
            }.compose(ExceptionTransform())
    }

    override fun getSubscriptionChapterIds(bookId: Int): Single<List<Int>> {
        // Without a logged-in user there is nothing to ask the server for.
        if (coreStore.getUserId() <= 0) {
            return Single.just(emptyList())
        }
        // The reply is stored for the current user and book before only its chapter ids are passed
        // on.
        return coreStore.network.api.getBookSubscription(bookId, true)
            .compose(ExceptionTransform())
            .doOnSuccess { coreStore.database.saveSubscription(coreStore.getUserId(), bookId, it) }
            .map { it.chapterIds }
    }

    override fun getSubscriptionInfo(bookId: Int, chapterId: Int): Single<ChapterBuyInfo> {
        return coreStore.network.api.getChapterSubscribeInfo(bookId, chapterId, true)
            .compose(ExceptionTransform())
            .map { it.toChapterSubscribeInfo() }
    }

    override fun getBatchSubscribeCount(): Single<Int> {
        return coreStore.network.api.getBatchSubscribeCount().map { it.number }.compose(ExceptionTransform())
    }

    override fun getBatchSubscribeInfo(
        bookId: Int,
        chapterIds: IntArray
    ): Single<BatchSubscribeCount> {
        // The available funds are the two balances added together: a reply with coin 30 and
        // premium 20 gives 50, beside the count and price.
        return coreStore.network.api.getBatchSubscribeInfo(ChapterBatchModel(bookId, chapterIds))
            .map { BatchSubscribeCount(it.count, it.price, it.coin + it.premium) }
            .compose(ExceptionTransform())
    }

    override fun getListChapterDownload(
        bookId: Int,
        chapterId: Int?
    ): Single<ChapterDownloadList> {
        // Unlike most calls here, errors are not passed through ExceptionTransform; only the
        // reply's list is converted.
        return coreStore.network.api.getChapterDownloadList(bookId, chapterId)
            .map { it.list }
            .map { it.toChapterDownloadList() }
    }

    override fun getBookRewardRanking(bookId: Int): Single<FanRanksList> {
        // Asks the server for 20 entries and maps each one to a reward item.
        return coreStore.network.api.getFanRanks(bookId, 20).map { it.list.map { m -> m.toBookReward() } }
    }

    override fun rewardTopThree(bookId: Int): Single<RewardTopThree> {
        return coreStore.network.api.getRewardTopThree(bookId).map { RewardTopThreeMapping(it) }
    }

    override fun saveCloudHistory(books: ArrayList<String>): Single<MessageResult> {
        Objects.toString(books)
        // A reply without data becomes a ResolvedErrorException carrying the server's code and
        // message; otherwise the data is turned into a MessageResult.
        return coreStore.network.api.saveCloudHistory(HistoryCloudSave(books.toTypedArray()))
            .doOnSuccess { Objects.toString(books) }
            .map { it.data ?: throw ResolvedErrorException(it.code, it.message) }
            .map { it.toMessageResult() }
    }

    override fun pullCloudShelf(save: IntArray, del: IntArray): Single<List<Int>> {
        // Sends the local additions and removals, and returns only the book id of each item in the
        // reply.
        return coreStore.network.api.pullCloudShelf(ShelfSyncModel(save, del))
            .compose(ExceptionTransform())
            .map { list -> list.map { item ->
                item.bookId
            }  }
    }

    override fun pushCloudShelf(
        save: IntArray,
        del: IntArray
    ): Completable {
        // Unlike pullCloudShelf, the model is built with a third argument of 1; the reply body is
        // dropped and only completion or error reaches the caller.
        return coreStore.network.api.pushCloudShelf(ShelfSyncModel(save, del, 1))
            .ignoreElement()
    }

    override fun pullCloudHistory(
        limit: Int,
        nextOffset: String,
        section: String?
    ): Single<Pair<List<ReadLog>, Int>> {
        // An empty nextOffset is sent as null. Example: a reply with two items and next 40 gives
        // those two ReadLogs paired with 40.
        return coreStore.network.api.getHistoryBookData(nextOffset.ifEmpty { null }, limit, section)
            .compose(ExceptionTransform())
            .map {
                // A missing payload yields an empty list and no next page (-1) instead of an error.
                it.data.orEmpty().map {  l->
                    ReadLog(l.bookId, l.chapterId, l.chapterTitle, l.position, l.readTime)
                } to (
                    it.next ?: -1
                )
            }
    }

    override fun getUserReadLog(
        limit: Int,
        nextId: String,
        section: String?
    ): Single<CommentPage<ReadLogItem>> {
        // Unlike pullCloudHistory, nextId is passed on as given, even when it is empty.
        return coreStore.network.api.getHistoryBookData(nextId, limit, section)
            .compose(ExceptionTransform())
            .map {
                // A missing payload yields an empty page instead of an error.
                CommentPage.of(it) {
                    it.data.orEmpty().map {  l->
                    l.toReadLogItem()
                } }
            }
    }

    override fun postBookScore(bookId: Int, score: Int): Single<MessageResult> {
        // The second argument is fixed at 0; the reply follows the same data-or-error pattern as
        // saveCloudHistory.
        return coreStore.network.api.postBookScore(bookId, 0, score)
            .map { it.data ?: throw ResolvedErrorException(it.code, it.message) }
            .map { it.toMessageResult() }
    }

    override fun getBook(bookId: Int, refresh: Boolean): Single<BookInfo> {
        // loadBook runs on the io scheduler each time the Single is subscribed, with refresh
        // passed through.
        return Single.fromCallable { coreStore.loadBook(bookId, refresh) }
            .subscribeOn(Schedulers.io())
    }

    override fun getBookAndExtension(bookId: Int): Single<BookDetail> {
        // The extension is the first emission of getBookExtension, waited for on the thread
        // running this map, which getBook puts on the io scheduler.
        return getBook(bookId, false)
            .map { book -> BookDetail(book, getBookExtension(bookId).blockingFirst()) }
    }

    override fun sendBookTag(bookId: Int, content: String): Single<MessageResult> {
        return coreStore.network.api.sendBookTag(bookId, content)
            .compose(ExceptionTransform())
            .map { it.data ?: throw ResolvedErrorException(it.code, it.message) }
            .map { it.toMessageResult() }
    }

    override fun getBookExtension(bookId: Int): Flowable<BookExtension> {
        val uid = coreStore.getUserId()
        val dao = coreStore.database.provider.db.libraryDao()
        // acquire takes the number of placeholders, 2 here, and the binds below fill them by
        // 1-based position: first the book id, then the user id.
        val query = RoomSQLiteQuery.acquire("select * from library where bookId=? and uid=?", 2)
        query.bindLong(1, bookId.toLong())
        query.bindLong(2, uid.toLong())
        // createFlowable runs the callable again whenever the library table changes, so a new
        // extension is emitted after each change to that table.
        return RxRoom.createFlowable(dao.db, arrayOf("library"), LibraryQueryCallable<LibraryEntity>(dao, query, 0))
            // A book not yet in the library reads as an empty row of this book and user.
            .map { if (it.bookId == 0) it.copy(bookId = bookId, uid = uid) else it }
            .map { it.toBookExtension() }
            .defaultIfEmpty(
                BookExtension(bookId, 0, 0, 0, "", 0L, false, false, coreStore.getUserId(), false, "", "")
            )
    }

    override fun searchBookScore(bookId: Int): Single<Double> {
        return coreStore.network.api.getBookScore(bookId).map { model -> model.score }
    }

    override fun isNewBook(bookId: Int): Single<Boolean> {
        return coreStore.network.api.checkNewBook(bookId).map { it.checkNew }.compose(ExceptionTransform())
    }

    override fun getAutoSubscribe(): Flowable<List<BookInfo>> {
        // Each stored book id becomes a BookInfo record, and an empty stream becomes an empty
        // list.
        return coreStore.database.autoSubscribeBooks(coreStore.getUserId())
            .map { it.map { bookId -> bookId.toBookRecord() } }
            .defaultIfEmpty(emptyList())
    }

    override fun getBookHistorys(): Flowable<List<BookDetail>> {
        val uid = coreStore.getUserId()
        val dao = coreStore.database.provider.db.extendBookDao()
        // Only this user's rows with a chapter read (chapterId > 0) are selected, most recent
        // readTime first, capped by the bound limit of 50.
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?",
            2
        )
        query.bindLong(1, uid.toLong())
        query.bindLong(2, 50)
        return RxRoom.createFlowable(dao.db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 0))
            .map { it.map { b -> b.toExtendBook() } }
    }

    override fun getBookLibrary(): Flowable<List<BookDetail>> {
        val uid = coreStore.getUserId()
        val dao = coreStore.database.provider.db.extendBookDao()
        // Favorite books, most recently read first, with ties ordered by the newer favTime.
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
        val dao = coreStore.database.provider.db.extendBookDao()
        // Same shelf as getBookLibrary, but the books whose chapters were updated most recently
        // come first; each row keeps its modifyAt beside the book.
        val query = RoomSQLiteQuery.acquire(
            "select * from extend_book where favorite = 1 and uid=? order by chapterUpdateTime desc, readTime desc, favTime desc",
            1
        )
        query.bindLong(1, uid.toLong())
        return RxRoom.createFlowable(dao.db, arrayOf("extend_book"), ExtendBookQueryCallable(dao, query, 2))
            .map { it.map { b -> ExtendBookUpdate(b.extendBook.toExtendBook(), b.modifyAt) } }
    }

    override fun getCachedChapterIds(bookId: Int): Flowable<Set<Int>> {
        // The set is computed under the cached_chapter_ids key, the same key that
        // saveCachedChapter invalidates after storing a chapter.
        return RxStore.observe("cached_chapter_ids") {
            UserChapterDownload.cachedChapterIds(coreStore.getUserId(), bookId)
        }
    }

    override fun deleteShelfBook(bookId: Int) {
        val database = coreStore.database
        val uid = coreStore.getUserId()
        // The removal is queued as shelf op 1 before the row is deleted, so the op is recorded
        // even when no library row exists; markChapterDownloaded queues op 0 when a book is added.
        database.addShelfOp(uid, bookId, 1)
        val dao = database.provider.db.libraryDao()
        val db = dao.db
        // Checks that no suspending transaction is open on this thread; the delete then runs in a
        // transaction of its own.
        db.assertNotSuspendingTransaction()
        val statement = dao.deleteStatement
        val stmt = statement.acquire()
        // Placeholders are bound by position: 1 is the book id and 2 is the user id.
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
            // The compiled statement is handed back to Room's pool even when the update or the
            // transaction throws.
            statement.release(stmt)
        }
    }

    override fun setFavorite(bookId: Int, isFavorite: Boolean) {
        val database = coreStore.database
        val uid = coreStore.getUserId()
        val dao = database.provider.db.libraryDao()
        // Update the existing row; insert a new one only when the book isn't stored yet.
        val updated = if (dao.find(uid, bookId) != null) {
            val db = dao.db
            db.assertNotSuspendingTransaction()
            val statement = dao.updateStatement
            val stmt = statement.acquire()
            // 1 is bound for true and 0 for false, followed by the book id and user id at
            // positions 2 and 3.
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
            // The new row sets only the book, the user and autoSubscribe; its other fields take
            // LibraryEntity's defaults.
            dao.insert(LibraryEntity(bookId = bookId, autoSubscribe = isFavorite, uid = uid))
        }
    }

    override fun markChapterDownloaded(bookId: Int) {
        val database = coreStore.database
        val uid = coreStore.getUserId()
        val db = database.provider.db
        // Puts the book on the shelf: a missing library row is created as a favorite, and an
        // existing row is marked favorite through markFavorite.
        val entity = db.libraryDao().find(uid, bookId)
        if (entity == null) {
            val newEntity = LibraryEntity()
            newEntity.bookId = bookId
            newEntity.favorite = true
            newEntity.uid = uid
            // favTime is in whole seconds, so 5,432 ms becomes 5.
            newEntity.favTime = System.currentTimeMillis() / 1000
            db.libraryDao().insert(newEntity)
        } else {
            // A row already on the shelf keeps its original favTime; any other row gets the current time.
            db.libraryDao().markFavorite(uid, bookId, if (entity.favorite) entity.favTime else System.currentTimeMillis() / 1000)
        }
        // Shelf op 0 is queued whether the row was inserted or updated.
        database.addShelfOp(uid, bookId, 0)
    }

    override fun getShelfOps(): List<ShelfOp> {
        val uid = coreStore.getUserId()
        val dao = coreStore.database.provider.db.shelfOpDao()
        // The ops are read newest first by id, and distinctBy below depends on that order.
        val query = RoomSQLiteQuery.acquire("select * from `shelf_op` where uid=? order by id desc", 1)
        query.bindLong(1, uid.toLong())
        val db = dao.db
        db.assertNotSuspendingTransaction()
        // The cursor is read by hand, with each column index looked up by name;
        // getColumnIndexOrThrow fails if a column is absent.
        val cursor = androidx.room.util.query(db, query, false, null)
        val entities = try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val opIndex = getColumnIndexOrThrow(cursor, "op")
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
            // The cursor is closed and the query returned to its pool even when reading a row
            // throws.
            cursor.close()
            query.release()
        }
        // Rows come newest first, so only the latest op of each book is kept.
        return entities.distinctBy { it.bookId }.map { entity ->
            val id = entity.id ?: 0L
            // Example: ops with ids 5 (book 7, op 1) and 3 (book 7, op 0) give only the op with id
            // 5; a null id becomes 0.
            val shelfOp = ShelfOp()
            shelfOp.id = id
            shelfOp.bookId = entity.bookId
            shelfOp.op = entity.op
            shelfOp
        }
    }

    override fun getHistoryOps(): List<HistoryOp> {
        val uid = coreStore.getUserId()
        val dao = coreStore.database.provider.db.historyOpDao()
        val query = RoomSQLiteQuery.acquire("select * from `history_op` where uid=? order by id desc", 1)
        query.bindLong(1, uid.toLong())
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(db, query, false, null)
        val entities = try {
            val idIndex = getColumnIndexOrThrow(cursor, "id")
            val uidIndex = getColumnIndexOrThrow(cursor, "uid")
            val bookIdIndex = getColumnIndexOrThrow(cursor, "bookId")
            val chapterIdIndex = getColumnIndexOrThrow(cursor, "chapterId")
            val readTimeIndex = getColumnIndexOrThrow(cursor, "readTime")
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
            // Built in the order book, chapter, readTime, id; as in getShelfOps, a null id becomes
            // 0.
            HistoryOp(bookId, chapterId, readTime, id)
        }
    }

    override fun deleteShelfOp(id: Int) {
        val uid = coreStore.getUserId()
        val dao = coreStore.database.provider.db.shelfOpDao()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val statement = dao.deleteStatement
        val stmt = statement.acquire()
        // Binds the op's id at position 1 and the current user at position 2, in the same
        // transaction pattern as deleteShelfBook.
        stmt.bindLong(1, id.toLong())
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
        val dao = coreStore.database.provider.db.historyOpDao()
        val db = dao.db
        db.assertNotSuspendingTransaction()
        val statement = dao.clearStatement
        val stmt = statement.acquire()
        // Only the user id is bound, because this statement takes no op id.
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

    override fun deleteCloudHistory(books: List<String>): Single<MessageResult> {
        // Same data-or-error pattern as saveCloudHistory, without ExceptionTransform.
        return coreStore.network.api.deleteCloudHistory(HistoryCloudDelete(books.toTypedArray()))
            .map { it.data ?: throw ResolvedErrorException(it.code, it.message) }
            .map { it.toMessageResult() }
    }

    // ---- the reader, the catalog and the history screens ----------------------------------

    /**
     * The chapter [chapterId] of [bookId] as the reader shows it. A chapter stored on the device is
     * used unless [forceRefresh], or unless [checkPurchase] and it is a paid chapter (its stored
     * copy may predate the purchase); otherwise it is loaded (bought first when the book buys its
     * chapters automatically), stored and returned. A chapter that can't be read fails with the
     * server's code (9008 not bought, 9006 not enough coins), unless [checkPurchase]: then it
     * comes without its content, and is not stored.
     */
    fun getChapter(bookId: Int, chapterId: Int, forceRefresh: Boolean, checkPurchase: Boolean): Single<ChapterDetail> {
        // defer reads the cache on the io scheduler when the Single is subscribed, not when
        // getChapter is called, so a chapter stored in between is found.
        return Single.defer {
            val cached = readCachedChapter(bookId, chapterId)
            // Example: a stored chapter with text and vip 1 is returned when checkPurchase is
            // false but reloaded when it is true; a stored chapter with empty text is reloaded in
            // either case.
            if (cached != null && cached.content.isNotEmpty() && !forceRefresh && (!checkPurchase || cached.vip != 1)) {
                Single.just(cached.toChapterDetail())
            } else {
                loadChapter(bookId, chapterId, checkPurchase)
            }
        }.subscribeOn(Schedulers.io())
    }

    private fun loadChapter(bookId: Int, chapterId: Int, shield: Boolean): Single<ChapterDetail> {
        val uid = coreStore.getUserId()
        // The library row decides whether the request asks for automatic purchase; a book with no
        // library row counts as not auto-subscribed.
        val library = coreStore.database.provider.db.libraryDao().find(uid, bookId)
        // A null user counts as not VIP.
        val isVip = coreStore.user?.vipState == true
        return coreStore.network.getChapterNew(isVip, "read", library?.autoSubscribe == true, bookId, chapterId)
            .map { it as ChapterDetailNewModel }
            .compose(ExceptionTransform())
            .map { reply ->
                val balance = reply.balance
                // Balances are stored only for a signed-in user, meaning uid > 0.
                if (balance != null && uid > 0) {
                    coreStore.database.saveBalance(balance.coin, balance.premium, balance.dedicatedPremium)
                }
                // Shielded, a chapter not bought (9008) or not affordable (9006) comes back without
                // its content, as ChapterDetailNewHandler returns it, so the reader shows it locked;
                // it is not stored, only chapters that came with their text are.
                if (reply.result != "1" && !(shield && (reply.code == 9008 || reply.code == 9006))) throw ResolvedErrorException(reply.code, reply.message)
                // Example: a reply with result "0" and code 9006 is returned without being stored
                // when shield is true, and throws when shield is false; only a reply with result
                // "1" is stored.
                if (reply.result == "1") saveCachedChapter(bookId, reply.detail)
                reply.detail.toChapterDetail()
            }
    }

    /**
     * A new adapter is built for each read and write, using the key-value store's Moshi instance.
     */
    private fun chapterAdapter() =
        ChapterDetailModelJsonAdapter(coreStore.keyValueStore.client.moshi())

    private fun readCachedChapter(bookId: Int, chapterId: Int): ChapterDetailModel? {
        // Each book has its own MMKV store, which holds each chapter as JSON under its chapter id
        // as text; a missing entry gives null.
        val json = CacheClient.getChapterMmkv(bookId).decodeString(chapterId.toString()) ?: return null
        return chapterAdapter().fromJson(json)
    }

    fun saveCachedChapter(bookId: Int, chapter: ChapterDetailModel) {
        // The entry is keyed by the chapter's own id, so readCachedChapter finds it only when that
        // id equals the requested chapterId.
        CacheClient.getChapterMmkv(bookId).encode(chapter.id.toString(), chapterAdapter().toJson(chapter))
        RxStore.invalidate("cached_chapter_ids")
    }

    /**
     * prev and next are converted recursively, so each neighbour keeps its own neighbours down the
     * chain until one is null.
     */
    private fun ChapterDetailModel.toChapterDetail(): ChapterDetail = ChapterDetail(
        id, title, bookId, prev?.toChapterDetail(), next?.toChapterDetail(), content, price, vip
    )

    /** Puts [bookId] on the signed-in user's shelf (see [markChapterDownloaded]). */
    fun addToLibrary(bookId: Int) = markChapterDownloaded(bookId)

    /** Whether the chapters of [bookId] are bought as the reader reaches them (see [setFavorite]). */
    fun setAutoSubscribe(bookId: Int, enabled: Boolean) = setFavorite(bookId, enabled)

    fun getChapterSubscribeInfo(bookId: Int, chapterId: Int): Single<ChapterBuyInfo> =
        getSubscriptionInfo(bookId, chapterId)

    fun getBookInfo(bookId: Int): Single<BookInfo> = getBook(bookId, false)

    /**
     * The number of comments on each paragraph of a chapter, by paragraph id. The counts are kept
     * on the device for 30 minutes.
     */
    fun getParagraphCommentCounts(bookId: Int, chapterId: Int): Single<Map<String, Int>> {
        // The counts for all chapters of a book share one MMKV store, keyed by chapter id, while
        // the time key also holds the user id, so each user's entries expire separately.
        val store = MMKV.mmkvWithID("book:$bookId:chapter:paragraph")
        val timeKey = "book:$bookId:chapter:$chapterId:comments_time:${coreStore.getUserId()}"
        return Single.defer {
            val json = store.decodeString(chapterId.toString())
            val time = coreStore.keyValueStore.getLong(timeKey)
            // Example: counts stored at time T are used until T + 1,800,000 ms (30 × 60 × 1000)
            // and fetched again after that; an empty stored value is fetched at once.
            if (!json.isNullOrEmpty() && time + 30 * 60 * 1000L >= System.currentTimeMillis()) {
                val counts = JSONObject(json)
                // Each key of the stored JSON object becomes a map key with its int value.
                Single.just(counts.keys().asSequence().associateWith { counts.getInt(it) })
            } else {
                coreStore.network.api.getParagraphIds(bookId, chapterId)
                    .compose(ExceptionTransform())
                    .doOnSuccess {
                        // The reply map is stored as a JSON object and its time is saved, so a
                        // later call within 30 minutes skips the network.
                        store.encode(chapterId.toString(), JSONObject(it).toString())
                        coreStore.keyValueStore.setTime(System.currentTimeMillis(), timeKey)
                    }
            }
        }
    }

    /** The chapters of [bookId] the signed-in user has bought, again after every purchase stored. */
    fun subscribeSubscribedIds(bookId: Int): Observable<List<Int>> {
        val dao = coreStore.database.provider.db.subscribeDao()
        // The user id and book are bound once, when this method is called, and every re-run of the
        // query uses those same values.
        val query = RoomSQLiteQuery.acquire("select chapterId from subscribe where userId=? and bookId=?", 2)
        query.bindLong(1, coreStore.getUserId().toLong())
        query.bindLong(2, bookId.toLong())
        return RxRoom.createFlowable(dao.db, arrayOf("subscribe"), Callable {
            val cursor = androidx.room.util.query(dao.db, query, false, null)
            try {
                val ids = ArrayList<Int>(cursor.count)
                // Column 0 is chapterId, the only selected column.
                while (cursor.moveToNext()) ids.add(cursor.getInt(0))
                ids as List<Int>
            } finally {
                cursor.close()
            }
        }).toObservable()
    }

    /**
     * The chapters of [bookId] in reading order: the list kept on the device unless
     * [refresh] or there is none, else the server's, which is kept. When the server can't be
     * reached the kept list is used.
     */
    fun getBookShelfAsync(bookId: Int, refresh: Boolean): Single<List<AudioChapter>> {
        // Catalogs are cached per book in their own MMKV store, under the book id as text.
        val store = CacheClient.getCatalogMmkv(bookId)
        val adapter = SimpleBookCatalogModelJsonAdapter(coreStore.keyValueStore.client.moshi())
        return Single.defer {
            // A missing entry, or one whose chapters are null, gives an empty list, and an empty
            // list forces a load from the server.
            val cached = store.decodeString(bookId.toString())?.let { adapter.fromJson(it) }?.chapters.orEmpty()
            if (!refresh && cached.isNotEmpty()) {
                Single.just(cached)
            } else {
                // The whole reply is stored, so the read above finds its chapters next time. On
                // error the list read above is used if it had chapters, which can only happen when
                // refresh was set; otherwise the error is passed on.
                coreStore.network.api.getSimpleChapters(bookId, 0, null)
                    .compose(ExceptionTransform())
                    .doOnSuccess { store.encode(bookId.toString(), adapter.toJson(it)) }
                    .map { it.chapters }
                    .onErrorResumeNext { error: Throwable ->
                        if (cached.isNotEmpty()) Single.just(cached) else Single.error(error)
                    }
            }
        }.map { list -> list.map { it.toSimpleChapter(bookId) } }
    }

    /**
     * Takes the books out of the signed-in user's reading history (their shelf entries stay); the
     * deletions are sent to the cloud history with the next push.
     */
    fun bookDeleteHistorys(vararg bookIds: Int) {
        val uid = coreStore.getUserId()
        // Room's own transaction: at its end the observed queries (the history list) run again.
        val room = coreStore.database.provider.db
        // The statements run on the writable SupportSQLiteDatabase inside Room's transaction, so
        // either the changes for all the books commit or none do.
        val db = room.openHelper.writableDatabase
        room.beginTransaction()
        try {
            for (bookId in bookIds) {
                // This user's library row for the book has its progress fields zeroed; if the book
                // has no row, nothing is updated, but the history op below is still queued.
                db.execSQL(
                    "UPDATE `library` SET `chapterId` = 0, `chapterPosition` = 0, `indexPosition` = 0, `chapterTitle` = '', " +
                        "`readTime` = 0 WHERE `uid` = ? AND `bookId` = ?",
                    arrayOf<Any?>(uid, bookId)
                )
                // The queued op has chapter 0 and readTime 0, and getHistoryOps returns it as the
                // newest op for that book until the ops are cleared.
                db.execSQL(
                    "INSERT INTO `history_op` (`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,0,0)",
                    arrayOf<Any?>(uid, bookId)
                )
            }
            // Without this call, endTransaction rolls back the changes for every book in the call.
            room.setTransactionSuccessful()
        } finally {
            room.endTransaction()
        }
    }

    /** The store this repository works on, under the name the workers use. */
    val store: CoreStore
        get() = coreStore
}
