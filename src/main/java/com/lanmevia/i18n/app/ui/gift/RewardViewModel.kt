package com.lanmevia.i18n.app.ui.gift

import androidx.lifecycle.ViewModel
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.ActionRunnable
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RewardViewModel(
    private val bookId: Int,
    private val bookRepo: BookDataRepository,
    userRepo: UserDataRepository
) : ViewModel() {
    val rewardSubject: PublishSubject<Any> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    val resultSubject: PublishSubject<Boolean> = PublishSubject.create()

    init {
        // Every user emission is forwarded to rewardSubject until onCleared disposes the
        // subscription.
        disposables.add(userRepo.rxUser()
            .doOnNext {
                rewardSubject.onNext(it)
            }
            .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun reward(coins: Int) {
        val completable = CompletableErrorTransform.transform(
            bookRepo.coreStore.network.api.reward(bookId, coins).ignoreElement()
        ).doOnComplete(ActionRunnable(bookRepo, 1))
        disposables.add(
            completable
                .doOnComplete {
                    // resultSubject receives true once the reward completes and false if it fails.
                    resultSubject.onNext(true)
                }
                .doOnError {
                    resultSubject.onNext(false)
                }
                .subscribe()
        )
    }


}
