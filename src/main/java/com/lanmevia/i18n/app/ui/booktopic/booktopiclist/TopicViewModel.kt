package com.lanmevia.i18n.app.ui.booktopic.booktopiclist

import app.model.TopicDetail
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.BookDataRepository
import com.elritix.data.RecommendDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class TopicViewModel(
    val topicType: Int,
    val repository: BookDataRepository,
    val repo: RecommendDataRepository
) : DisposableHolder(0) {
    val topic: BehaviorSubject<TopicState> = BehaviorSubject.create()
    val addShelfPosition: PublishSubject<Int> = PublishSubject.create()
    val refresh: PublishSubject<Int> = PublishSubject.create()

    init {
        // Each refresh loads the topic (topicType is its id) again, starting with the loading
        // state; a newer refresh drops the request still running.
        val topics = refresh.switchMap { load().startWith(TopicState.Loading) }
        // Each state goes to topic. The subscription is registered with the
        // holder so it is released along with the model.
        addDisposable(
            topics.doOnNext { topic.onNext(it) }.subscribe()
        )
    }

    /**
     * The topic with each book marked when it is on the shelf; a topic without books is Empty. A
     * failure becomes an Error state, so the refresh stream keeps running after it.
     */
    private fun load(): Observable<TopicState> {
        val shelf = repository.getBookLibrary().firstOrError().map { list -> list.map { it.book.id }.toSet() }
        return repo.getTopic(topicType)
            .zipWith(shelf, BiFunction<TopicDetail, Set<Int>, TopicState> { detail, ids ->
                detail.books.forEach { it.inBookshelf = it.bookId in ids }
                if (detail.books.isEmpty()) TopicState.Empty else TopicState.Success(detail)
            })
            .onErrorReturn { e ->
                val error = ExceptionTransform.resolveError(e)
                TopicState.Error(error.code, error.desc)
            }
            .toObservable()
    }
}
