package com.bookdata.mapper

import app.model.BatchSubscribeItem
import com.elritix.data.network.model.BatchSubscribeCountModel
import io.reactivex.functions.Function

/** The batch sizes of a v1/chapter.batch_list answer, as the batch-subscribe sheet lists them. */
object ResponseMapper : Function<BatchSubscribeCountModel, List<BatchSubscribeItem>> {
    override fun apply(model: BatchSubscribeCountModel): List<BatchSubscribeItem> =
        model.list.map { BatchSubscribeItem(it.count, it.discount, it.discountDesc) }
}
