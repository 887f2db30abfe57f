package com.lanmevia.i18n.app.ui.genre.list

import com.evbetor.app.injection.AppUtils
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import com.lanmevia.i18n.app.ui.exclusive.CallbackWrapper
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.model.CommentPage
import resource.ErrorState
import resource.Resource

/**
 * Loads one page of the genre list and pushes each result into resultSubject.
 */
class GenreListViewModel(
    val repository: RecommendDataRepository,
    val mClassTd: String,
    val mClassType: String,
    val sectionId: Int?
) : DisposableHolder(0) {
    val resultSubject = AppUtils.createSubject<Resource<CommentPage<*>>>("create(...)")
    var page = 0

    /**
     * page is only read here, so callers set it before requesting. sortType and bookStatus must be
     * numeric or null, or toInt throws before any request starts.
     */
    fun requestGenreList(sortType: String?, bookStatus: String?) {
        val source = repository.getGenreList(
            mClassType, mClassTd, page, sectionId, sortType?.toInt(), bookStatus?.toInt()
        )
        val mapped = source.map(CallbackWrapper(7) { result: Any? -> result })
        // A failed request is replaced by a value instead of reaching the error consumer.
        val withFallback = mapped.onErrorReturn { Resource(ErrorState(it), null) }
        val single = withFallback.doOnSuccess(CallbackWrapper(8) { _: Any? -> })
        val disposable = ConsumerSingleObserver<Any>(
            CallbackWrapper(9) { result: Any? -> resultSubject.onNext(result as Resource<CommentPage<*>>) },
            CallbackWrapper(10) { _: Any? -> }
        )
        single.subscribe(disposable)
        // Holding the observer lets it be disposed together with the others.
        addDisposable(disposable)
    }
}
