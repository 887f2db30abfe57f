/*
 * Turns a network free-info model into a domain BookFreeInfo, copying only the isPermanent flag.
 */
package com.elritix.data

import com.elritix.data.network.model.BookFreeInfoModel
import domain.BookFreeInfo

object BookFreeInfoMapper : (BookFreeInfoModel) -> BookFreeInfo {
    override fun invoke(model: BookFreeInfoModel): BookFreeInfo {
        return BookFreeInfo(
            isPermanent = model.isPermanent
        )
    }
}
