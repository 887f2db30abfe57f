/*
 * Holds one book's subscribe state as RxJava subjects that the small function classes feed.
 * Behavior subjects keep the latest available ids, subscribe count, batch list and observer count,
 * and replay them to late observers. Publish subjects pass status, error, completion and
 * chapter-id events only to observers already subscribed.
 */
package com.lanmevia.i18n.app.ui.subscribe

import app.model.BatchSubscribeItem
import app.model.ObserverCount
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class SubscribeViewModel(
    val bookId: Int,
    val chapterLimit: Int,
    val batchSize: Int,
    val repository: BookDataRepository
) : DisposableHolder(0) {
    val availableIds: BehaviorSubject<List<Int>> = BehaviorSubject.create()

    val subscribeCount: BehaviorSubject<Int> = BehaviorSubject.create()

    /** The batch sizes on offer (v1/chapter.batch_list). */
    val batchCountList: BehaviorSubject<List<BatchSubscribeItem>> = BehaviorSubject.create()

    val observerCount: BehaviorSubject<ObserverCount> = BehaviorSubject.create()

    val statusSubject: PublishSubject<SubscribeStatus> = PublishSubject.create()

    /**
     * Each error arrives as a (code, description) pair built from ExceptionTransform.resolveError.
     */
    val errorSubject: PublishSubject<Pair<Int, String>> = PublishSubject.create()

    val completionSubject: PublishSubject<List<Int>> = PublishSubject.create()

    /** Chapter ids handed on unchanged (DispatchingAction, other kinds). */
    val subListSubject: PublishSubject<IntArray> = PublishSubject.create()

    init {
        // One more subject is created here and kept by nothing.
        BehaviorSubject.create<Any>()
    }

}
