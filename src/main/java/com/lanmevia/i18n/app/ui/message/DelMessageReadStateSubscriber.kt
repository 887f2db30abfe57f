package com.lanmevia.i18n.app.ui.message

import model.DeleteResult

internal class DelMessageReadStateSubscriber(private val readState: Int,
                                             private val model: NotificationViewModel,
                                             private val arr: IntArray) :
        (DeleteResult) -> Unit {
    override fun invoke(p1: DeleteResult) {
        with(model) {
            if (readState == 0) {
                unReadCount = unReadCount - 1
            }

            deleteResultSubject.onNext(p1)
            readIdsSubject.onNext(arr)
        }
    }
}
