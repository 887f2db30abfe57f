/*
 * Handles stream errors: it fails the emitter only when the held list is empty, and otherwise ends
 * the stream normally.
 */
package com.elritix.data

import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

class GenreListErrorHandler<T>(private val list: List<T>, private val emitter: FlowableEmitter<List<T>>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (list.isEmpty()) {
            emitter.onError(throwable)
        } else {
            // Because the list has items, the error is dropped and the stream completes, so the
            // results already gathered are kept.
            emitter.onComplete()
        }
    }
}
