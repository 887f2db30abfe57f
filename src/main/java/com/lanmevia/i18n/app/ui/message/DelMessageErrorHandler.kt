package com.lanmevia.i18n.app.ui.message

import exception.resolveException
import model.DeleteResult

internal class DelMessageErrorHandler(private val model: NotificationViewModel) : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        model.deleteResultSubject.onNext(
            DeleteResult(
                resolveException(p1).code,
                resolveException(p1).desc
            )
        )

    }
}
