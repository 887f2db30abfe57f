package com.lanmevia.i18n.app.ui.reader.dialog

import app.model.AudioChapter
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.EmptyState
import resource.Resource
import resource.SuccessState

/**
 * Model of the reader's batch-subscribe dialog: the book's catalog once it has loaded, and the
 * outcome of buying a run of its chapters. The steps are the BatchSubscribe* functions of this
 * package.
 */
class BatchSubscribeViewModel(val bookId: Int, val repository: BookDataRepository) : DisposableHolder(0) {

    val catalog: BehaviorSubject<List<AudioChapter>> = BehaviorSubject.create()

    /** SuccessState, EmptyState (no chapter left to buy) or an ErrorState. */
    val result: PublishSubject<Resource<Unit>> = PublishSubject.create()

    fun onCatalogLoaded(chapters: List<AudioChapter>?) = CatalogLoadedConsumer(this).invoke(chapters)

    /** Buys at most [limit] chapters of the loaded catalog, from position [startPosition] on. */
    fun subscribe(startPosition: Int, limit: Int) {
        val ids = BatchSubscribeRangeMapper(this, startPosition, limit)
            .invoke(catalog.value.orEmpty().map { it.id }.toIntArray())
        if (!BatchSubscribeEmptyCheck(this).invoke(ids)) {
            result.onNext(Resource(EmptyState, null))
            return
        }
        val onError = BatchSubscribeErrorHandler(this)
        addDisposable(
            BatchSubscribeCompletableMapper(this).invoke(ids)
                .subscribeOn(Schedulers.io())
                .subscribe({ result.onNext(Resource(SuccessState, Unit)) }, { onError.invoke(it) })
        )
    }

    fun clear() = clearDisposables()
}
