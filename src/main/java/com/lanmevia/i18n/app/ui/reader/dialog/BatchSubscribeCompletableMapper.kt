package com.lanmevia.i18n.app.ui.reader.dialog

import io.reactivex.Completable as c_2
import com.elritix.data.network.request.ChapterBatchModel

internal class BatchSubscribeCompletableMapper(val owner: BatchSubscribeViewModel) : Function1<IntArray, c_2> {

    override fun invoke(ids: IntArray): c_2 {
        return owner.repository.coreStore.network.api.batchBuy(ChapterBatchModel(owner.bookId, ids)).ignoreElement()
    }
}
