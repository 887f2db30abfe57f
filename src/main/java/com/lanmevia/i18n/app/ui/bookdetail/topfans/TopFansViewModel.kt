/*
 * Loads a book's reward ranking and the current user, and publishes the results through subjects
 * the screen can observe. The ranking request runs once at construction and again on each call to
 * requestBookRewardList. Each run emits LOADING on subscribe, then the numbered list followed by
 * EMPTY or COMPLETE, or ERROR on failure. All subscriptions go into one CompositeDisposable, which
 * onCleared clears.
 */
package com.lanmevia.i18n.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import com.evbetor.app.common.config.PageState
import app.model.User
import entity.BookReward
import io.reactivex.subjects.PublishSubject

/**
 * ViewModel for [TopFansFragment]
 */
class TopFansViewModel(
    val bookId: Int,
    val bookRepo: BookDataRepository,
    userRepo: UserDataRepository
) : ViewModel() {
    val disposables = CompositeDisposable()

    /**
     * A PublishSubject replays nothing, so an observer that subscribes after an emission misses
     * it.
     */
    val rewardListSubject: PublishSubject<List<BookReward>> = AppUtils.createSubject("create(...)")

    val userDataSubject: PublishSubject<PageState> = AppUtils.createSubject("create(...)")

    val loadingSubject: PublishSubject<User> = AppUtils.createSubject("create(...)")

    init {
        requestBookRewardList()
        disposables.add(
            userRepo.getUserInfo().doOnSuccess(Function1Adapter(6) { user: User -> loadingSubject.onNext(user) }).subscribe({}, {})
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun requestBookRewardList() {
        disposables.add(
            bookRepo.getBookRewardRanking(bookId)
                .doOnSubscribe { userDataSubject.onNext(PageState.LOADING) }
                .doOnSuccess(Function1Adapter(4) { list: List<BookReward> ->
                    // The server lists the fans best first, so the position is the rank.
                    list.forEachIndexed { index, reward -> reward.rank = index + 1 }
                    rewardListSubject.onNext(list)
                    // Sent after the list, so observers have the data when the state changes; for
                    // example, an empty list gives EMPTY and a list of three gives COMPLETE.
                    userDataSubject.onNext(if (list.isEmpty()) PageState.EMPTY else PageState.COMPLETE)
                })
                .doOnError(Function1Adapter(5) { _: Throwable -> userDataSubject.onNext(PageState.ERROR) })
                .subscribe({}, {})
        )
    }
}
