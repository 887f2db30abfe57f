/*
 * Maps network cost records to CostDetail objects one by one, keeping order.
 */
package com.elritix.data

import app.model.CostDetail
import com.elritix.data.network.model.CostDetailModel

object CostDetailListMapper : (List<CostDetailModel>) -> List<CostDetail> {
    override fun invoke(data: List<CostDetailModel>) = data.map {
        // isDiscount becomes true only when the model's value is exactly 1; 0, 2 or any other
        // value gives false.
        CostDetail(
            it.id,
            it.coin,
            it.premium,
            it.costNum,
            it.bookId,
            it.costTime,
            it.section,
            it.bookName,
            it.isDiscount == 1
        )
    }
}
