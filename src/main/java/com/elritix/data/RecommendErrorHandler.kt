/*
 * Handles a recommendation stream error: it completes if the model has books and fails the emitter
 * when books are null or empty.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class RecommendErrorHandler(
    private val model: RecommendModel,
    private val emitter: FlowableEmitter<RecommendModel>
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (!model.books.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(throwable)
        }
    }
}
