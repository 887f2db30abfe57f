package com.lanmevia.i18n.app.ui.message

import model.DeleteResult

internal class AllReadMessageHandler(private val model: NotificationViewModel) : (DeleteResult) -> Unit {
    override fun invoke(p1: DeleteResult) {

        with(model) {
            singleReadSubject.onNext(0)
            unReadCount = 0
        }
    }
}
