package com.lanmevia.i18n.app.ui.exclusive

import model.RecommendPage

internal class RecommendRequestConsumer(private val model: ExclusiveViewModel) : (RecommendPage) -> Unit {
    override fun invoke(p1: RecommendPage) {
        model.recommendSubject.onNext(p1)
    }
}
