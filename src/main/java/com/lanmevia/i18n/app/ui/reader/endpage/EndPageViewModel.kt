package com.lanmevia.i18n.app.ui.reader.endpage

import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.BookInfo
import app.model.EndPageBook
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.Resource

/**
 * The end page of book [type] (its id): the finished book's info and, page by page, the books the
 * server recommends after it.
 */
class EndPageViewModel(
    val type: Int,
    val bookRepo: BookDataRepository,
    val recommendRepository: RecommendDataRepository
) : DisposableHolder(0) {

    /** The finished book, for the title bar. */
    val bookInfoSubject: BehaviorSubject<BookInfo> = BehaviorSubject.create()

    /** Each loaded page of recommendations, or its error. */
    val pageSubject: BehaviorSubject<Resource<EndPageBook>> = BehaviorSubject.create()
    val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /** Page requests: each value asks for that page of recommendations. */
    val errorSubject: PublishSubject<Int> = PublishSubject.create()

    /** Messages shown as a toast. */
    val bookSubject: PublishSubject<String> = PublishSubject.create()

    val repository: BookDataRepository get() = bookRepo

    fun fetchBook() {
        addDisposable(
            bookRepo.getBookInfo(type)
                .subscribe({ bookInfoSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    /** Loads each page that errorSubject asks for; a failed page arrives as an error Resource. */
    fun fetchEndPageBook() {
        addDisposable(
            errorSubject
                .doOnNext { loadingSubject.onNext(true) }
                .concatMapSingle { page ->
                    recommendRepository.getEndPageBook(type, page)
                        .map(ToSuccessResource.SUCCESS_MAPPER)
                        .onErrorReturn(ToErrorResource.ERROR_MAPPER)
                }
                .subscribe {
                    loadingSubject.onNext(false)
                    pageSubject.onNext(it)
                }
        )
    }
}
