/*
 * Handles an error for the second recommendation stream: it completes when the model already holds
 * items, and otherwise passes the error on.
 */
package com.elritix.data

import com.elritix.data.network.model.Recommend2Model
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class Recommend2ErrorHandler(
    private val model: Recommend2Model,
    private val emitter: FlowableEmitter<Recommend2Model>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // isNullOrEmpty treats null items the same as an empty list, so both cases end in onError.
        if (!model.items.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(throwable)
        }
    }
}
