/*
 * Turns a chapter id array into a Completable that sends one batch-buy request for the owner's
 * book and discards the response value.
 */
package com.lanmevia.i18n.app.ui.reader.dialog

import io.reactivex.Completable
import com.elritix.data.network.request.ChapterBatchModel

internal class BatchSubscribeCompletableMapper(val owner: BatchSubscribeViewModel) : Function1<IntArray, Completable> {

    override fun invoke(ids: IntArray): Completable {
        return owner.repository.coreStore.network.api.batchBuy(ChapterBatchModel(owner.bookId, ids)).ignoreElement()
    }
}
