package com.lanmevia.i18n.app.ui.exclusive

import app.model.UpdateBookList

internal class RecommendRequestConsumer(private val model: ExclusiveViewModel) : (UpdateBookList) -> Unit {
    override fun invoke(p1: UpdateBookList) {
        model.resultSubject.onNext(p1)
    }
}
