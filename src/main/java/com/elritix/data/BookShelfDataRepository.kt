package com.elritix.data

import androidx.room.RoomSQLiteQuery
import com.evbetor.app.injection.Transforms
import com.elritix.data.network.model.MessageModel
import com.elritix.common.transform.ComposeTransformer
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.ShelfGradeBookModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.BookShelfRepository
import util.ShelfUtils

/**
 * Local reads are Room queries bound to the current userId; network calls take their sectionId
 * from the preference store at call time.
 */
class BookShelfDataRepository(val coreStore: CoreStore) :
    BookShelfRepository {
    /**
     * The steps run in a fixed order: a database callable, a mapping step, the shared transformer,
     * a step that uses folderName, then a final step that gets both bookId and folderName.
     */
    override fun addToLibrary(bookId: Int, folderName: String): io.reactivex.internal.operators.single.g {
        val callable = j_2(this, bookId, 2, false)
        val source = io.reactivex.internal.operators.single.b_2(callable, 1)
            .subscribeOn(Schedulers.io())
        val first = r_2(24, `BookShelfDataRepository$addToLibrary$1`(this))
        val mapped = io.reactivex.internal.operators.single.f_2(source, first, 0)
        val composed = ComposeTransformer().apply(mapped) as Single<*>
        val second = r_2(25, `BookShelfDataRepository$addToLibrary$2`(this, folderName))
        val chained = io.reactivex.internal.operators.single.e_2(composed, second, 1)
        val third = r_2(9, `BookShelfDataRepository$addToLibrary$3`(this, bookId, folderName))
        return io.reactivex.internal.operators.single.g(chained, third)
    }

    override fun getDefaultFolder(): io.reactivex.internal.operators.flowable.o0_2 {
        val store = coreStore
        val database = store.database
        // userId is read once, when this method is called, so a later sign-in does not change this
        // stream's filter. With no user signed in it is 0.
        val userId = store.userId
        val bookShelfDao = (database.holder.database as AppDatabase).bookShelfDao()
        // Only the current user's rows whose top column equals 2 match this query.
        val query = RoomSQLiteQuery.acquire("select * from book_shelf where userId=? and top == 2", 1)
        // Room bind indexes start at 1 and follow the order of the ? marks.
        query.bindLong(1, userId.toLong())
        // Table-change tracking watches only these tables, so the list must name every table the
        // SQL reads.
        val tables = arrayOf("book_shelf")
        val callable = androidx.work.impl.model.t_2(bookShelfDao, 7, query)
        val flowable = androidx.room.RxRoom.createFlowable(bookShelfDao.db, tables, callable)
        val mapper = r_2(18, `BookShelfDataRepository$getDefaultFolder$1`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(flowable, mapper, 1)
    }

    override fun getFavoriteBookShelf(bookId: Int): io.reactivex.internal.operators.flowable.o0_2 {
        val store = coreStore
        val database = store.database
        val userId = store.userId
        val extendBookShelfDao = (database.holder.database as AppDatabase).extendBookShelfDao()
        // The two ? marks are bound in order: userId first, then bookId.
        val query = RoomSQLiteQuery.acquire(
            "SELECT `userId`, `sectionId`, `bookStatus`, `bookUpdate`, `bookChapters`, `lastChapterId`, `lastChapterTitle`, `isGive`, `bookId`, `bookName`, `subClassName`, `badgeText`, `badgeColor`, `tId`, `folderName`, `orderFile`, `order`, `top`, `createTime`, `bookUpdateState`, `bookChecked`, `totalPv`, `sourceTotalPv`, `vert`, `horz`, `chapterId`, `chapterPosition`, `indexPosition`, `chapterTitle`, `readTime`, `favorite`, `autoSubscribe`, `favTime` FROM (select * from extend_book_shelf where userId=? and bookId=?)",
            2
        )
        query.bindLong(1, userId.toLong())
        query.bindLong(2, bookId.toLong())
        val tables = arrayOf("extend_book_shelf")
        val callable = androidx.work.impl.model.t_2(extendBookShelfDao, 9, query)
        val flowable = androidx.room.RxRoom.createFlowable(extendBookShelfDao.db, tables, callable)
        val mapper = r_2(11, `BookShelfDataRepository$getFavoriteBookShelf$1`.INSTANCE)
        return io.reactivex.internal.operators.flowable.o0_2(flowable, mapper, 1)
    }

    override fun getShelfGradeBook(): io.reactivex.internal.operators.single.f_2 {
        val store = coreStore
        val network = store.network
        val sectionId = store.keyValueStore.getSectionId()
        val response: Single<Map<String, List<ShelfGradeBookModel>>> = network.api.getShelfGradeBook(sectionId)
        val composed = Transforms.applyTransform(response, response) as Single<*>
        val mapper = r_2(10, `BookShelfDataRepository$getShelfGradeBook$1`.INSTANCE)
        return io.reactivex.internal.operators.single.f_2(composed, mapper, 2)
    }

    override fun markUnlikeRecommendBook(bookId: Int): io.reactivex.internal.operators.single.f_2 {
        val store = coreStore
        val network = store.network
        val sectionId = store.keyValueStore.getSectionId()
        val response: Single<MessageModel> = network.api.markUnlikeRecommendBook(bookId, sectionId)
        val mapper = r_2(12, `BookShelfDataRepository$markUnlikeRecommendBook$1`.INSTANCE)
        return io.reactivex.internal.operators.single.f_2(response, mapper, 2)
    }

    override fun pullCloudBookShelfAllWithResponse(
        type: Int,
        time: String?
    ): io.reactivex.internal.operators.single.g {
        // A null time is passed on to the API as it is.
        val response = coreStore.network.api.pullCloudBookShelfAllWithResponse(type, time)
        val mapper = r_2(8, `BookShelfDataRepository$pullCloudBookShelfAllWithResponse$1`(this))
        val mapped = io.reactivex.internal.operators.single.f_2(response, mapper, 2)
        val composed = ComposeTransformer().apply(mapped) as Single<*>
        // The completing step also gets time, the same value that was sent to the API.
        val completer = r_2(17, `BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2`(this, time))
        return io.reactivex.internal.operators.single.g(composed, completer)
    }

    override fun pushCloudBookShelfAllWithResponse(vipInfo: String?): io.reactivex.internal.operators.single.g {
        val store = coreStore
        val preferences = store.keyValueStore
        val userId = store.userId
        // The key includes userId, so each account has its own flag. It reads false if it was
        // never written.
        val migrated = preferences.getBoolean("uer_is_migration:$userId", false)
        val database = store.database
        val shelfUserId = store.userId
        // Single.just takes a value that is already computed, so queryAll and convert run on the
        // calling thread when this method runs, not when the result is subscribed.
        val shelves = Single.just(
            ShelfUtils.convert((database.holder.database as AppDatabase).bookShelfDao().queryAll(shelfUserId))
        )
        val filter = r_2(21, `BookShelfDataRepository$pushCloudBookShelfAllWithResponse$1`.INSTANCE)
        val filtered = io.reactivex.internal.operators.maybe.b_2(shelves, filter)
        // Only shelves that pass the filter reach this step, which gets the migration flag and
        // vipInfo.
        val upload = r_2(22, `BookShelfDataRepository$pushCloudBookShelfAllWithResponse$2`(this, migrated, vipInfo))
        val uploaded = io.reactivex.internal.operators.maybe.e_2(filtered, upload)
        val composed = ComposeTransformer().apply(uploaded) as Single<*>
        val completer = r_2(23, `BookShelfDataRepository$pushCloudBookShelfAllWithResponse$3`(this))
        return io.reactivex.internal.operators.single.g(composed, completer)
    }
}
