package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.observable.o_2

class TopicViewModel(
    val topicType: Int,
    val bookRepo: BookDataRepository,
    val repo: RecommendDataRepository
) : DisposableHolder(0) {
    val topicSubject = AppUtils.createStateSubject("create(...)")
    val stateSubject = AppUtils.createStateSubject("create(...)")
    val refreshSubject = AppUtils.createEventSubject("create(...)")

    init {
        // Each refreshSubject emission passes through the id-4 callback, whose result must be a
        // PurchaseSingle, and then through TopicStreamStep.
        val topics = o_2(refreshSubject, TopicCallback(TopicViewModelObserverTopicDisposable1(this), 4), 1)
            .c(TopicStreamStep.INSTANCE)
        // The id-5 callback consumes the resulting stream. The subscription is registered with the
        // holder so it is released along with the model.
        addDisposable(
            k_2(topics, TopicCallback(TopicViewModelObserverTopicDisposable2(this), 5), Functions.d, Functions.c).d()
        )
    }
}
