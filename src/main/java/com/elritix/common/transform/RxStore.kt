package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

object RxStore {
    // Token emitted whenever the data for a key has to be reloaded.
    val lock = Any()

    val invalidateSubject: PublishSubject<String> = PublishSubject.create()

    fun invalidate(key: String) {
        invalidateSubject.onNext(key)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> createFlowable(key: String, callable: () -> T): Flowable<T> {
        // Each tick reruns callable on the io scheduler; LATEST drops stale ticks while a load
        // runs, and null results are skipped.
        return Flowable.create(LocalProvider(key), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io(), false, 1)
            .map(LocalProvider(callable))
            .filter(Function1Wrapper(3) { (it as ValueWrapper).value != null })
            .map(Function1Wrapper(4) { (it as ValueWrapper).value }) as Flowable<T>
    }

    // The same stream under the names the repositories use.
    fun <T : Any> read(key: String, callable: () -> T): Flowable<T> = createFlowable(key, callable)

    fun <T : Any> observe(key: String, callable: () -> T): Flowable<T> = createFlowable(key, callable)

    /**
     * Like [createFlowable], but each tick runs a request and emits its reply; a failed request
     * ends the stream with its error.
     */
    fun <T : Any> rxFlowable(key: String, request: () -> Single<T>): Flowable<T> =
        Flowable.create(LocalProvider(key), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .concatMapSingle { request() }

    /** [rxFlowable] under the name the search repository calls it by. */
    fun <T : Any> create(key: String, function: () -> Single<T>): Flowable<T> = rxFlowable(key, function)
}
