/*
 * Builds search requests for the book API, maps the replies to app models, and keeps a local
 * history of searched keywords. Every book query sends a SearchModel through
 * store.apiHolder.api.searchBook and passes the reply through applyResultTransform. The reply
 * entities are then mapped with toSearchBook or toBookItem, and the paged variants wrap that list
 * in a CommentPage built from the raw reply. Where the caller leaves the section open, the
 * reader's section from store.sectionHolder fills it in. History calls go to the keyword DAO of
 * store.localSource.database, and the writes are wrapped in Completable.fromAction, so they run
 * only when subscribed.
 */
package com.elritix.data.search

import com.elritix.common.transform.RxStore
import com.elritix.common.transform.applyResultTransform
import com.elritix.data.search.network.model.request.SearchModel
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.model.SearchBook
import app.model.CommentPage
import search.BookItem
import com.lanmevia.i18n.app.ui.search.SearchBookResult
import io.reactivex.Completable
import searchentity.SearchKeyword

class SearchDataRepository(val store: SearchStore) {

    private val oneDayMillis: Long = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

    /**
     * With isDefaultSection the stored section replaces any passed section, even a non-empty one:
     * section "3" with a stored value of 1 sends "1". Only the mapped list is returned, so the
     * caller gets no paging data.
     */
    fun searchBook(
        keyword: String, pageNo: Int, isDefaultSection: Boolean, maxWords: Int?,
        minWords: Int?, sortType: String?, section: String?, sectionFilter: IntArray
    ): Single<List<SearchBook>> {
        var sectionNew = section
        if (isDefaultSection) {
            sectionNew = store.sectionHolder.getSectionValue().toString()
        }
        return store.apiHolder.api.searchBook(
            SearchModel(
                pageNo, name = keyword, section = sectionNew, wordsRangeBegin = minWords,
                wordsRangeEnd = maxWords, sortType = sortType, sectionFilter = sectionFilter
            )
        ).applyResultTransform()
            .map { it.data.map { entity -> entity.toSearchBook() } }
    }

    /**
     * Browses by filters alone, since name is sent empty, and keeps the paging data in the
     * returned CommentPage. isDefaultSection is nullable, and only true counts.
     */
    fun searchBook(
        pageNumber: Int, categoryId: String?,
        sort: String?, updateStatus: String?,
        section: String?, isDefaultSection: Boolean?, finishStatus: String?,
        minWords: Int?, maxWords: Int?
    ): Single<CommentPage<BookItem>> {
        val sectionValue = store.sectionHolder.getSectionValue()
        var sectionNew = section
        // The stored section fills in only a missing or empty section: "" with a stored value of 2
        // becomes "2", while "5" is kept as it is.
        if (isDefaultSection == true && (sectionNew == null || sectionNew.isEmpty())) {
            sectionNew = sectionValue.toString()
        }
        // The filter follows the stored section, not the section that is sent: a stored 1 or 2
        // gives [1, 2], and a stored 4 gives [4].
        val booleanArray = if (sectionValue == 1 || sectionValue == 2) {
            intArrayOf(1, 2)
        } else {
            intArrayOf(store.sectionHolder.getSectionValue())
        }
        return store.apiHolder.api.searchBook(
            SearchModel(
                pageNumber, name = "", section = sectionNew, categoryId = categoryId, status = updateStatus,
                bookStatus = finishStatus, wordsRangeBegin = minWords, wordsRangeEnd = maxWords,
                tagId = null, sortType = sort, sectionFilter = booleanArray
            )
        ).applyResultTransform()
            .map { page -> CommentPage.of(page) { page.data.map { entity -> entity.toBookItem() } } }
    }

    /**
     * A null section falls back to the stored one, and that same value becomes both the section
     * text and the only entry of sectionFilter; priceType is always sent as 1.
     */
    fun searchFreeBook(page: Int, section: Int?): Single<CommentPage<BookItem>> {
        val sectionNew = section ?: store.sectionHolder.getSectionValue()
        return store.apiHolder.api.searchBook(
            SearchModel(
                pageNumber = page, section = sectionNew.toString(), priceType = 1,
                sectionFilter = intArrayOf(sectionNew)
            )
        ).applyResultTransform()
            .map { result -> CommentPage.of(result) { result.data.map { entity -> entity.toBookItem() } } }
    }

    /**
     * Uses the same section fallback as searchFreeBook, with wordsRangeEnd always set to 3.
     */
    fun searchHotBook(page: Int, section: Int?): Single<CommentPage<BookItem>> {
        val sectionNew = section ?: store.sectionHolder.getSectionValue()
        return store.apiHolder.api.searchBook(
            SearchModel(
                pageNumber = page,
                section = sectionNew.toString(),
                wordsRangeEnd = 3,
                sectionFilter = intArrayOf(sectionNew)
            )
        ).applyResultTransform()
            .map { result -> CommentPage.of(result) { result.data.map { entity -> entity.toBookItem() } } }
    }

    /**
     * Uses the same section fallback, with wordsRangeBegin fixed at 2. category is sent in the
     * wordsRangeEnd slot, and sort is passed through unchanged.
     */
    fun searchCompletingBook(
        page: Int,
        section: Int?,
        sort: String?,
        category: Int?
    ): Single<CommentPage<BookItem>> {
        val sectionNew = section ?: store.sectionHolder.getSectionValue()
        return store.apiHolder.api.searchBook(
            SearchModel(
                pageNumber = page,
                section = sectionNew.toString(),
                wordsRangeBegin = 2,
                sortType = sort,
                wordsRangeEnd = category,
                sectionFilter = intArrayOf(sectionNew)
            )
        ).applyResultTransform()
            .map { result -> CommentPage.of(result) { result.data.map { entity -> entity.toBookItem() } } }
    }

    /**
     * Hands the API call to RxStore.create under the key "hot_words", so the words come back as a
     * Flowable rather than a one-shot Single.
     */
    fun searchHotWord(): Flowable<List<String>> {
        return RxStore.create(
            key = "hot_words",
            function = { store.apiHolder.api.getHotWords() }
        )
    }

    /**
     * page and pageSize go to the API unchanged, and each reply item is cut down to its id, name,
     * cover and intro.
     */
    fun getAuthorOtherBook(
        page: Int,
        pageSize: Int
    ): Single<List<AuthorOtherBook>> {
        return store.apiHolder
            .api
            .searchAuthorOtherBooks(page, pageSize)
            .applyResultTransform()
            .map {
                it.map {
                    AuthorOtherBook(
                        it.bookId,
                        it.bookName,
                        it.bookCover,
                        it.bookIntro
                    )
                }
            }
    }


    /**
     * One page of the books found for [keyword], with the filters of the search screen; with
     * [needTransform] a missing [section] is the reader's own. [SearchBookResult.more] tells
     * whether another page follows.
     */
    fun searchBookByKeyword(
        keyword: String, page: Int, needTransform: Boolean, sort: Int?, status: Int?, category: String?,
        section: String?, sectionFilter: IntArray
    ): Single<SearchBookResult> {
        val sectionNew = if (needTransform && section.isNullOrEmpty()) store.sectionHolder.getSectionValue().toString() else section
        // sort and status are sent as their text (3 becomes "3", null stays null). more is true
        // only when next is neither null nor -1: next = -1 gives false, and next = 2 gives true.
        return store.apiHolder.api.searchBook(
            SearchModel(
                page, name = keyword, section = sectionNew, categoryId = category, bookStatus = status?.toString(),
                sortType = sort?.toString(), sectionFilter = sectionFilter
            )
        ).applyResultTransform()
            .map { result ->
                SearchBookResult(result.data.map { it.toBookItem() }, result.next != null && result.next != -1)
            }
    }

    /** Adds [keyword] to the search history (a keyword searched again moves to the top). */
    fun saveKeyword(keyword: String): Completable = Completable.fromAction {
        // Only the keyword is set on the new entity before it goes to the DAO's insert.
        store.localSource.database.keywordDao().insert(SearchKeyword().also { it.keyword = keyword })
    }

    /** The [limit] latest keywords of the search history, newest first, again after each change. */
    fun searchHistory(limit: Int): Flowable<List<String>> = store.localSource.database.keywordDao().latest(limit)

    /** Empties the search history. */
    fun clearSearchHistory(): Completable = Completable.fromAction {
        store.localSource.database.keywordDao().clear()
    }
}
