/*
 * Copies status and coin from a network urge-update model into the domain BookUrgeUpdateInfo
 * unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.BookUrgeUpdateInfoModel
import domain.BookUrgeUpdateInfo

object BookUrgeUpdateInfoMapper : (BookUrgeUpdateInfoModel) -> BookUrgeUpdateInfo {
    override fun invoke(model: BookUrgeUpdateInfoModel): BookUrgeUpdateInfo {
        return BookUrgeUpdateInfo(status = model.status, coin = model.coin)
    }
}
