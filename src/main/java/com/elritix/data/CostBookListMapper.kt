package com.elritix.data

import app.model.CostBook
import converter.MessageMapper
import com.elritix.data.network.model.CostBookModel

object CostBookListMapper : (List<CostBookModel>) -> List<CostBook> {

    override fun invoke(data: List<CostBookModel>) = data.map {
        // isDiscount passes through unchanged here. A null cover stays null; a present one goes
        // through MessageMapper.toImage.
        CostBook(
            it.coin,
            it.premium,
            it.costNum,
            it.bookId,
            it.bookName,
            it.authorName,
            it.isDiscount,
            it.bookCover?.let { c -> MessageMapper.toImage(c) },
            it.entireSubscription,
            it.costTime,
            it.section
        )
    }
}
