/*
 * Fetches recommendation, topic, genre and new-book data from the network API held by CoreStore,
 * passes most responses through ExceptionTransform and maps the models to app-level types. When a
 * sex or section argument is null, most methods substitute the value stored in the key-value
 * store. Some calls also write back into CoreStore: topic lists and the splash are saved, and the
 * first-run setup adds books and sets the init_bookshelf flag. The cached recommendation streams
 * are built from OnSubscribe helpers that receive this repository; they run on the io scheduler
 * and map each emission.
 */
package com.elritix.data

import app.model.SearchRecommendInfo
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.SingleErrorTransform
import app.model.BookInfo
import app.model.SearchBook
import com.elritix.data.search.toSearchBook
import app.model.BookTopic
import app.model.EndPageBook
import app.model.GenreItem
import app.model.Recommend
import app.model.TopicDetail
import com.elritix.data.network.model.Recommend2Model
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecommendDataRepository(val coreStore: CoreStore) {

    val delayMillis = TimeUnit.SECONDS.toMillis(0)

    fun getBookStoreMore(
        id: String,
        pageSize: Int,
        sex: Int?
    ): Single<Recommend> {
        // A null sex falls back to the stored sex from the key-value store before the request is
        // built.
        return coreStore.network.api
            .getStoreMore(id, sex ?: coreStore.keyValueStore.getSex(), pageSize)
            .compose(ExceptionTransform())
            .map {
                it.toRecommendSection()
            }
    }

    fun getNewBooks(
        sex: Int?
    ): Single<List<Recommend>> {
        return coreStore.network.api.getNewBooks(sex ?: coreStore.keyValueStore.getSex())
            .compose(ExceptionTransform())
            .map { list -> list.map { it.toRecommendSection() } }
    }

    fun getBookHotList(
        page: Int,
        sex: Int?
    ): Single<Recommend> {
        // Unlike most methods here, sex is passed to the API as given, null included, with no
        // stored fallback.
        return coreStore.network.api
            .getBookHotList(page, sex).compose(ExceptionTransform())
            .map { it.toRecommend() }
    }

    fun getEndPageBooks(
        duration: Int,
        interval: Int,
        page: Int?,
        pageSize: Int?
    ): Single<List<Recommend>> {
        // The list is taken out of the response before ExceptionTransform runs, and then each item
        // becomes a Recommend.
        return coreStore.network.api
            .getEndPageBooks("book_end", duration, interval, page, pageSize)
            .map { model -> model.list }
            .compose(ExceptionTransform())
            .map { list -> list.map { model -> model.toRecommend() } }
    }

    fun getBookTopicList(pageSize: Int): Single<List<BookTopic>> {
        // The mapped topics are saved through coreStore inside map, so a failure while saving
        // fails the whole Single rather than only the save.
        return coreStore.network.api.getBookTopicList(pageSize).compose(ExceptionTransform())
            .map { list -> list.map { it.toBookTopic() } }
            .map { topicList -> topicList.also { coreStore.saveBookTopicList(it) } }
    }

    fun getBookTopic(
        page: Int,
        sex: Int?
    ): Single<List<BookTopic>> {
        // sex is passed as given, null included, while page varies and the other two arguments are
        // fixed.
        return coreStore.network.api
            .getBookTopics(3, sex, page, 15)
            .compose(ExceptionTransform())
            .map { list -> list.map { it.toBookTopic() } }
    }

    fun getBookDetailBookTopic(
        bookId: Int,
        pageSize: Int
    ): Single<List<BookTopic>> {
        return coreStore.network.api
            .getBookDetailTopics(bookId, pageSize).compose(ExceptionTransform())
            .map { list -> list.map { it.toBookTopic() } }
    }

    /** One topic and its books (v1/topic.get_book_list). */
    fun getTopic(topicId: Int): Single<TopicDetail> {
        // A missing topic still yields a TopicDetail, with a null topic and the mapped books.
        return coreStore.network.api.getTopic(topicId).compose(ExceptionTransform())
            .map { model -> TopicDetail(model.topic?.toBookTopic(), model.list.map { it.toTopicBook() }) }
    }

    fun getGenre(sex: Int?): Flowable<List<GenreItem>> {
        // Resolved once, so GenreOnSubscribe and the later toGenre mapping receive the same value.
        val localSex = sex ?: coreStore.keyValueStore.getSex()
        // LATEST keeps only the newest list when the subscriber falls behind, dropping older
        // unread ones.
        return Flowable.create(GenreOnSubscribe(this, localSex), BackpressureStrategy.LATEST)
            .map { it.toGenre(localSex) }
    }

    fun getGenreList(
        classType: String,
        targetClassId: String,
        page: Int,
        sex: Int?,
        words: Int?,
        end: Int?
    ): Single<List<SearchBook>> {
        return coreStore.network.api.getGenreList(
            classType,
            targetClassId,
            page,
            15,
            sex ?: coreStore.keyValueStore.getSex(),
            words,
            end
        ).compose(ExceptionTransform())
            .map { it.data.map { model -> model.toSearchBook() } }
    }

    /**
     * The splash response is saved and no value is emitted; errors reach the subscriber without
     * ExceptionTransform.
     */
    fun fetchSplashRecommend(): Completable {
        return coreStore.network.api.getSplash()
            .doOnSuccess {
                coreStore.saveSplash(it)
            }.ignoreElement()
    }

    /**
     * An empty recommendation completes without adding books or setting init_bookshelf, so the
     * flag is set only after addBooksToLibrary succeeds.
     */
    fun initBookLibrary(): Completable {
        return coreStore.network.api.getRecommend("init_bookshelf", coreStore.keyValueStore.getSex(), null)
            .filter { it.books.isNotEmpty() }
            .map { model -> model.books.map { it.bookId } }
            .flatMapSingle { bookIds -> coreStore.addBooksToLibrary(bookIds) }
            .doOnSuccess {
                coreStore.keyValueStore.setBoolean("init_bookshelf", true)
            }
            .ignoreElement()
    }

    fun initBookshelf(): Completable {
        // This makes the same request and sets the same init_bookshelf key as initBookLibrary;
        // only the target differs, here addBooksToShelf.
        return coreStore.network.api.getRecommend("init_bookshelf", coreStore.keyValueStore.getSex(), null)
            .filter { it.books.isNotEmpty() }
            .map { model -> model.books.map { it.bookId } }
            .flatMapSingle { bookIds -> coreStore.addBooksToShelf(bookIds) }
            .doOnSuccess {
                coreStore.keyValueStore.setBoolean("init_bookshelf", true)
            }
            .ignoreElement()
    }

    fun getRecommendWithCache(
        page: String,
        index: Int?,
        prerecordTime: Int?
    ): Flowable<Recommend> {
        // BUFFER keeps every emission of RecommendOnSubscribe until the subscriber takes it, and
        // subscribeOn moves the emitter's work onto the io scheduler.
        return Flowable.create(
            RecommendOnSubscribe(
                index, this, page, prerecordTime
            ),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map { it.toRecommend() }
    }

    fun getRecommendWithCache2(
        index: Int?,
        prerecordTime: Int?,
        refresh: Boolean
    ): Flowable<Recommend> {
        // Items from RecommendCacheEmitter are cast to Recommend2Model before mapping, so any
        // other item type throws ClassCastException.
        return Flowable.create(
            RecommendCacheEmitter(
                index, this, refresh, prerecordTime
            ),
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map { (it as Recommend2Model).toRecommend() }
    }

    /**
     * The new books of [sectionId] (the stored section when null), one recommendation per row.
     */
    fun getRecommends(sectionId: Int?): Single<List<Recommend>> =
        getNewBooks(sectionId)

    /**
     * The genres of [sectionId] (the stored section when null).
     */
    fun getGenreTypeList(sectionId: Int?): Single<List<GenreItem>> {
        // Resolved once, so the request and toGenre get the same section.
        val section = sectionId ?: coreStore.keyValueStore.getSex()
        // This one-argument getGenreList overload is a different call from the paged one used by
        // getGenreList above.
        return coreStore.network.api.getGenreList(section)
            .compose(ExceptionTransform())
            .map { it.toGenre(section) }
    }

    /**
     * Page [page] of the recommendations shown after the last chapter of book [bookId], with the
     * previews of their first chapters decoded.
     */
    fun getEndPageBook(bookId: Int, page: Int): Single<EndPageBook> =
        coreStore.network.api.getRecommendWithContent("book_end", bookId, page, 1, 3)
            .compose(ExceptionTransform())
            .map(EndPageDecryptor)
            .map { it.toEndPageBook(page) }

    /** The recommendation of [page] as the search screen shows it beside the search. */
    fun getRecommend(page: String, index: Int?, prerecordTime: Int?): Flowable<SearchRecommendInfo> =
        getRecommendWithCache(page, index, prerecordTime).map { SearchRecommendInfo(it.id, it.title, it.books, it.index) }

    /** The first answer of [getRecommend]. */
    fun getRecommendBooks(page: String, index: Int?, prerecordTime: Int?): Single<SearchRecommendInfo> =
        getRecommend(page, index, prerecordTime).firstOrError()
}
