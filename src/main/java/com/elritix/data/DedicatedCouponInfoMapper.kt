/*
 * Splits a network dedicated-data model into a coupon built from its book part and an event built
 * from its event part. Both are copied field for field.
 */
package com.elritix.data

import com.elritix.data.network.model.DedicatedDataModel
import domain.DedicatedBook
import domain.DedicatedCouponInfo
import domain.DedicatedEvent

object DedicatedCouponInfoMapper : (DedicatedDataModel) -> DedicatedCouponInfo {
    override fun invoke(model: DedicatedDataModel): DedicatedCouponInfo {
        return DedicatedCouponInfo(
            coupon = DedicatedBook(
                id = model.book.id,
                bookId = model.book.bookId,
                amount = model.book.amount,
                status = model.book.status,
                endAt = model.book.endAt
            ),
            event = DedicatedEvent(
                id = model.event.id,
                list = model.event.list,
                condition = model.event.condition
            )
        )
    }
}
