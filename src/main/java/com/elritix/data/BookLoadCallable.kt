/*
 * Builds, per kind, an RxJava Single that loads a book's chapter catalog or the book itself,
 * preferring a local copy and falling back to it when the network fails. Kind 0 reads the chapter
 * list cached in the key-value store. Kind 1 and every other kind read the book row from the
 * database, and differ only in the repository type that target is cast to. The local reads run
 * inside call itself. The returned Single does the network work and writes its result back to the
 * cache or database before mapping it to the domain type.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import app.network.mapper.toSimpleChapter
import com.elritix.common.transform.SingleErrorTransform
import com.elritix.data.database.AppDatabase
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * target must match kind, a BookDataRepository for 0 and 1 and a BookShelfDataRepository
 * otherwise, or the cast throws ClassCastException.
 */
internal class BookLoadCallable(
    private val target: Any,
    private val bookId: Int,
    private val kind: Int,
    private val forceRefresh: Boolean
) : Callable<Any> {

    override fun call(): Any {
        return when (kind) {
            0 -> {
                target as BookDataRepository//getBookCatalog
                val list = target.coreStore.keyValueStore.getCachedCatalog(bookId) ?: emptyList()
                // An empty cache counts as a miss, so a book with no cached chapters always goes
                // to the network.
                if (!forceRefresh && list.isNotEmpty()) {
                    Single.just(list.map { it.toSimpleChapter(bookId) })
                } else
                    target.coreStore.network.api.getCatalog(bookId, 0, null)
                        .compose(ExceptionTransform())
                        .doOnSuccess { catalog ->
                            target.coreStore.keyValueStore.setCachedCatalog(
                                bookId,
                                catalog.volume_list.flatMap { volume -> volume.list }
                            )
                        }
                        .map { catalog ->
                            catalog.volume_list.flatMap { volume -> volume.list }
                                .map { it.toSimpleChapter(bookId) }
                        }
                        .onErrorResumeNext(Function { error: Throwable ->
                            if (list.isNotEmpty()) {
                                // A non-empty cache only gets here when forceRefresh was true; for
                                // example, a forced refresh of a book with 12 cached chapters that
                                // fails still emits those 12.
                                Single.just(list.map { it.toSimpleChapter(bookId) })
                            } else
                                Single.error(error)
                        })
            }
            1 -> {
                target as BookDataRepository//getBook
                val book = (target.coreStore.database.holder.instance as AppDatabase).bookDao().getBook(bookId)
                // a cached book is reused for 30 minutes unless a refresh is forced or it is flagged for one
                if (book != null && System.currentTimeMillis() - book.cacheTime * 1000L <= 30 * 60 * 1000L && !forceRefresh && !book.needRefresh) {
                    Single.just(book)
                        .map { it.toBook() }
                } else {
                    // The insert runs inside map, so a database error there also reaches
                    // onErrorResumeNext and falls back to the stale row.
                    target.coreStore.network.api.getBook(bookId)
                        .compose(ExceptionTransform())
                        .map { model ->
                            model.toBookEntity().also {
                                (target.coreStore.database.holder.instance as AppDatabase).bookDao().insert(it)
                            }
                        }
                        .onErrorResumeNext(Function { error: Throwable ->
                            if (book != null) {
                                // Falls back to the stale entity; onErrorResumeNext sits before
                                // the last map, so both paths go through toBook exactly once.
                                Single.just(book)
                            } else
                                Single.error(error)
                        })
                        .map { it.toBook() }
                }
            }
            else -> {
                target as BookShelfDataRepository//getBook
                val book = (target.coreStore.database.holder.instance as AppDatabase).bookDao().getBook(bookId)
                // cacheTime is in seconds: a book cached at 1,000,000 s and checked at
                // 1,001,800,000 ms gives 1,800,000 ms, exactly 30 minutes, which still counts as
                // fresh.
                if (book != null && System.currentTimeMillis() - book.cacheTime * 1000L <= 30 * 60 * 1000L && !forceRefresh && !book.needRefresh) {
                    Single.just(book)
                        .map { it.toBook() }
                } else {
                    target.coreStore.network.api.getBook(bookId)
                        .compose(ExceptionTransform())
                        .map { model ->
                            model.toBookEntity().also {
                                (target.coreStore.database.holder.instance as AppDatabase).bookDao().insert(it)
                            }
                        }
                        .onErrorResumeNext(Function { error: Throwable ->
                            if (book != null) {
                                Single.just(book)
                            } else
                                Single.error(error)
                        })
                        .map { it.toBook() }
                }
            }
        }
    }
}
