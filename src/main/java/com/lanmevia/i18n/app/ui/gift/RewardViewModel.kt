/*
 * Sends a coin reward for one book and relays the user and reward outcomes through two subjects.
 * The constructor forwards every user from userRepo.rxUser to resultSubject. reward posts
 * sendBookReward, runs ActionRunnable(bookRepo, 1) on completion and then emits EmptyState, or
 * emits ErrorState if the request fails, on rewardSubject. Both subscriptions share one
 * CompositeDisposable, which onCleared clears.
 */
package com.lanmevia.i18n.app.ui.gift

import androidx.lifecycle.ViewModel
import com.elritix.common.transform.CompletableErrorTransform
import com.elritix.data.ActionRunnable
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.User
import resource.EmptyState
import resource.ErrorState
import resource.Resource

class RewardViewModel(
    private val bookId: Int,
    private val bookRepo: BookDataRepository,
    userRepo: UserDataRepository
) : ViewModel() {
    val rewardSubject: PublishSubject<Resource<*>> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    val resultSubject: PublishSubject<User> = PublishSubject.create()

    init {
        // Every user emission is forwarded to resultSubject until onCleared disposes the
        // subscription.
        disposables.add(userRepo.rxUser()
            .doOnNext {
                resultSubject.onNext(it)
            }
            .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call starts its own request, so calling it twice sends two rewards.
     */
    fun reward(coins: Int) {
        val completable = CompletableErrorTransform.transform(
            bookRepo.coreStore.network.api.sendBookReward(bookId, coins).ignoreElement()
        ).doOnComplete(ActionRunnable(bookRepo, 1))
        disposables.add(
            completable
                .doOnComplete {
                    // rewardSubject receives EmptyState once the reward completes, the error if it fails.
                    rewardSubject.onNext(Resource(EmptyState, null))
                }
                .doOnError {
                    rewardSubject.onNext(Resource(ErrorState(it), null))
                }
                .subscribe({ }, { })
        )
    }


}
