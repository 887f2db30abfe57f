/*
 * Loads a genre book list in pages from RecommendDataRepository and emits each result on
 * resultSubject as a Resource. Every call to requestGenreList reads and then advances the shared
 * page offset. Its subscription is kept by DisposableHolder.
 */
package com.lanmevia.i18n.app.ui.genre.list

import com.evbetor.app.injection.AppUtils
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.ui.exclusive.CallbackWrapper
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.model.CommentPage
import resource.EmptyState
import resource.ErrorState
import resource.SuccessState
import resource.Resource

class GenreListViewModel(
    val repository: RecommendDataRepository,
    val mClassTd: String,
    val mClassType: String,
    val sectionId: Int?
) : DisposableHolder(0) {
    val resultSubject = AppUtils.createSubject<Resource<CommentPage<*>>>("create(...)")
    /**
     * An item offset rather than a page number: 20 items read at 0 move it to 20, and an empty
     * result sets it to -1.
     */
    var page = 0

    fun requestGenreList(sortType: String?, bookStatus: String?) {
        // A non-numeric sortType or bookStatus throws here, before any request; null is passed
        // through as null.
        val source = repository.getGenreList(
            mClassType, mClassTd, page, sectionId, sortType?.toInt(), bookStatus?.toInt()
        )
        // A first page without books is the empty state; a page without books ends the list.
        val mapped = source.map(CallbackWrapper(7) { result: Any? -> (result as List<*>).let { Resource(if (it.isEmpty() && page == 0) EmptyState else SuccessState, CommentPage(it, it.size, if (it.isEmpty()) -1 else page + it.size, null)) } })
        // An error carries null data, so the page offset below stays unchanged.
        val withFallback = mapped.onErrorReturn { Resource(ErrorState(it), null) }
        // The next load-more request starts where this page ended.
        val single = withFallback.doOnSuccess(CallbackWrapper(8) { r: Any? -> ((r as Resource<*>).data as? CommentPage<*>)?.let { page = it.nextPage } })
        val disposable = ConsumerSingleObserver<Any>(
            CallbackWrapper(9) { result: Any? -> resultSubject.onNext(result as Resource<CommentPage<*>>) },
            CallbackWrapper(10) { _: Any? -> }
        )
        single.subscribe(disposable)
        addDisposable(disposable)
    }
}
