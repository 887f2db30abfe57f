package com.elritix.common.transform

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

/**
 * Events sent by key inside the app (for example "refresh_balance"); each registration sees the
 * events of its key from then on.
 */
object RxEventBus {

    private val events: PublishSubject<Pair<String, Any>> = PublishSubject.create()

    fun send(key: String, value: Any = key) {
        events.onNext(key to value)
    }

    fun <T : Any> register(key: String, mapper: (Any) -> T): Flowable<T> =
        events.filter { it.first == key }
            .toFlowable(BackpressureStrategy.LATEST)
            .map { mapper(it.second) }
}
