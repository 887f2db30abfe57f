/*
 * Serves as both source and loader of an RxStore stream: a key instance emits RxStore.lock at
 * subscription and on each matching invalidation, and a function instance runs the loader for each
 * tick.
 */
package com.elritix.common.transform

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Function
import java.io.Serializable

// Holds either a key (emits a tick whenever that key is invalidated) or a callable (wraps its result).
class LocalProvider private constructor(private val source: Serializable) : FlowableOnSubscribe<Any>, Function<Any, Any> {

    constructor(key: String) : this(source = key)

    constructor(function: () -> Any?) : this(source = function as Serializable)

    /**
     * ValueWrapper lets a null load pass through map, where Rx forbids null, so it can be filtered
     * out afterwards.
     */
    override fun apply(t: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return ValueWrapper((source as () -> Any)())
    }

    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // Works only for an instance made from a key.
        val key = source as String
        if (!emitter.isCancelled) {
            val subscription = RxStore.invalidateSubject.hide()
                .filter(Function1Wrapper(6) { it == key })
                .subscribe(Function1Wrapper(5) { t ->
                    emitter.onNext(RxStore.lock)
                })
            emitter.setDisposable(Disposables.fromAction {
                subscription.dispose()
            })
        }
        // Listening starts before this first tick, so an invalidation arriving in between is not
        // missed.
        if (!emitter.isCancelled) {
            emitter.onNext(RxStore.lock)
        }
    }
}
