/*
 * Maps each network batch-subscribe record to a BatchSubscribeDetail, copying bookId, chapterNum,
 * costTime and bookName and keeping list order; an empty list yields an empty list.
 */
package com.elritix.data

import app.model.BatchSubscribeDetail
import com.elritix.data.network.model.BatchSubscribeDetailModel

object BatchSubscribeDetailListMapper : (List<BatchSubscribeDetailModel>) -> List<BatchSubscribeDetail> {

    override fun invoke(it: List<BatchSubscribeDetailModel>) = it.map {
        BatchSubscribeDetail(
            it.bookId,
            it.chapterNum,
            it.costTime,
            it.bookName
        )
    }
}
