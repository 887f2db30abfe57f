package com.lanmevia.i18n.app.ui.message

import exception.resolveException
import resource.Resource
import resource.ResultState

internal class MoreMessageErrorHandler(val model: NotificationViewModel) : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        model.moreMessageSubject.onNext(
            Resource(
                ResultState.Error(
                    resolveException(p1).code,
                    resolveException(p1).desc
                ), null
            )
        )

    }


}
