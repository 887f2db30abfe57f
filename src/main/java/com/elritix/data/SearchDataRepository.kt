/*
 * Serves book searches, hot words and search history by delegating to the remote, cache and local
 * store held by coreStore. Each remote call goes through ExceptionTransform and is then mapped to
 * domain Book objects, mostly wrapped in a PagedComments page. Hot words are read from a
 * timestamped per-user cache, and a stale or empty cache starts a background fetch that refills
 * it.
 */
package com.elritix.data

import app.core.common.cache.RxCache
import app.core.common.paging.toPaged
import app.core.data.mapper.toDomain
import app.core.domain.model.Book
import app.core.domain.model.PagedComments
import app.core.domain.repository.SearchRepository
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SearchDataRepository(
    private val coreStore: CoreStore
) : SearchRepository {
    /**
     * One day in milliseconds (86,400,000), used as the maximum age of cached hot words before a
     * refresh is started.
     */
    private val cacheTtlMillis =
        TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    override fun saveKeyword(keyword: String) {
        coreStore.localStore.saveSearchKeyword(keyword)
    }

    override fun searchFreeBook(
        page: Int,
        userId: Int?
    ): Single<PagedComments<Book>> {
        // A null userId falls back to the user id held in the cache.
        val id =
            userId ?: coreStore.cache.getUserId()
        return coreStore.remote.searchFreeBook(
            id, page
        ).compose(ExceptionTransform.transformer())
            .map {
                it.toPaged { it.items.map { model -> model.toDomain() } }
            }
    }

    override fun searchHotBook(page: Int, userId: Int?): Single<PagedComments<Book>> {
        val id = userId ?: coreStore.cache.getUserId()
        return coreStore.remote.getHotBooks(id, page)
            .compose(ExceptionTransform.transformer())
            .map {
                it.toPaged { it.items.map { model -> model.toDomain() } }
            }
    }

    /**
     * A null limit means the five most recent entries are loaded.
     */
    override fun getSearchHistory(limit: Int?): Flowable<List<String>> =
        coreStore.localStore.loadSearchHistory(
            limit ?: 5
        )

    override fun searchCompletingBook(
        page: Int,
        userId: Int?,
        category: String?,
        orderBy: Int?
    ): Single<PagedComments<Book>> {
        val id =
            userId ?: coreStore.cache.getUserId()
        return coreStore.remote.getCompletingBooks(
            id, page, category, orderBy
        )
            .compose(ExceptionTransform.transformer())
            .map {
                it.toPaged { it.items.map { model -> model.toDomain() } }
            }
    }

    override fun searchBook(
        keyword: String,
        page: Int,
        needCover: Boolean,
        sizeMin: Int?,
        sizeMax: Int?,
        sort: String?
    ): Single<PagedComments<Book>> {
        // The cached user id is sent only when needCover is true; otherwise the remote search
        // receives null.
        val userId = if (needCover) {
            coreStore.cache.getUserId()
        } else {
            null
        }
        return coreStore.remote.searchBook(
            keyword, userId, page,
            sizeMin, sizeMax, sort
        ).compose(ExceptionTransform.transformer())
            .map { it.toPaged { it.items.map { model -> model.toDomain() } } }
    }

    /**
     * Unlike the other searches, this maps a plain list rather than a paged result, and its return
     * type is inferred from that chain.
     */
    override fun searchByAuthor(page: Int) =
        coreStore.remote.searchByAuthor(page)
            .compose(ExceptionTransform.transformer())
            .map { list ->
                list.map { it.toDomain() }
            }

    override fun getHotWords(): Flowable<List<String>> =
        RxCache.store.observe(
            "hot_words"
        ) {
            val userId = coreStore.cache.getUserId()
            // The key includes the user id, so each user reads and refreshes a separate hot-word
            // entry.
            val key = "hot_words:$userId"
            val cacheList =
                coreStore.cache.getWithTimestamp(key)
            // Refresh in the background when nothing is cached or the cache is older than a day.
            if (cacheList.first == 0L ||
                System.currentTimeMillis() - cacheList.first > cacheTtlMillis
            ) {
                // The fetch is fire-and-forget: the subscription is not kept and the empty error
                // handler drops failures, so this call never waits for it.
                coreStore.remote.fetchHotWords(userId)
                    .doOnSuccess {
                        coreStore.cache.putList(
                            key,
                            it.toList()
                        )
                        // Invalidation comes after putList, so a reload of "hot_words" reads the
                        // newly stored list rather than the old one.
                        RxCache.store.invalidate("hot_words")
                    }
                    .compose(ExceptionTransform.transformer())
                    .subscribe({ }, { })
            }
            // The cached list is returned even when stale; for example, a timestamp 25 hours old
            // gives 90,000,000 > 86,400,000, which starts a refresh but still returns the old
            // list.
            cacheList.second
        }

    override fun searchByTags(
        tags: String,
        page: Int,
        userId: Int?
    ): Single<PagedComments<Book>> {
        // userId is passed as given, with no fallback to the cached id.
        return coreStore.remote.searchByTags(
            tags, userId, page
        )
            .compose(ExceptionTransform.transformer())
            .map {
                it.toPaged { it.items.map { model -> model.toDomain() } }
            }
    }

    override fun clearSearchHistory() {
        coreStore.localStore.clearSearchHistory()
    }
}
