package com.lanmevia.i18n.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.e_2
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

    val rewardListSubject: PublishSubject<Any?> = AppUtils.createSubject("create(...)")

    val userDataSubject: PublishSubject<Any?> = AppUtils.createSubject("create(...)")

    val loadingSubject: PublishSubject<Any?> = AppUtils.createSubject("create(...)")

    init {
        // The ranking is requested on construction; the retry button calls the same method again.
        requestBookRewardList()
        disposables.add(
            e_2(userRepo.getUserInfo(), Function1Adapter(6) { userDataSubject.onNext(it) }, 1).f()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call, including every retry, adds another subscription to disposables.
     */
    fun requestBookRewardList() {
        disposables.add(
            e_2(
                e_2(bookRepo.getBookRewardRanking(bookId), Function1Adapter(4) { rewardListSubject.onNext(it) }, 1),
                Function1Adapter(5) { loadingSubject.onNext(false) }, 0
            ).f()
        )
    }
}
