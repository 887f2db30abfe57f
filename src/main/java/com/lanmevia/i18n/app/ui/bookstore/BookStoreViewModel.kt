/*
 * Loads the store home page as one combined result and publishes it to observers. requestHomeData
 * asks the repository for banners, navigation and recommendations for the current page. It pairs
 * them into a HomePage and sends that page to homeDataSubject. It then sends a Resource with the
 * outcome to pendingSubject. Every subscription is kept with addDisposable, so release cancels the
 * ones still running.
 */
package com.lanmevia.i18n.app.ui.bookstore

import com.elritix.data.StoreDataRepository
import com.elritix.data.UserDataRepository
import app.model.BookInfo
import app.model.Recommend
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import resource.ErrorState
import resource.Resource
import resource.SuccessState

class BookStoreViewModel(
    val storeRepository: StoreDataRepository,
    userRepository: UserDataRepository,
    private val pageType: Int
) : DisposableHolder(0) {
    val homeDataSubject: BehaviorSubject<HomePage> = BehaviorSubject.create()

    /**
     * Passed to all three home requests, and read by the scroll listener for its more-recommend
     * request.
     */
    var page = 1

    fun requestHomeData(
        refresh: Boolean
    ) {
        // The refresh flag is passed straight through to the banner, navigation and recommend
        // calls.
        val banner = storeRepository.getStoreBanner(page, refresh, 0)
        val navigation = storeRepository.getStoreNavigation(page, refresh)
        val recommend = storeRepository.getNewTypeStoreRecommend(page, refresh, pageType)
        // zip emits only when each of the three sources has an item, pairing them in order. An
        // error from any source ends the stream and reaches the ErrorState branch.
        addDisposable(Flowable.zip(
            banner,
            navigation,
            recommend,
            Function3 { banners: List<*>, navigations: List<*>, recommends: List<*> ->
                HomePage(banners, navigations, recommends as List<Recommend>)
            })
            .map { homePage -> homePage }
            .doOnNext { homeDataSubject.onNext(it) }
            .subscribe({ pendingSubject.onNext(Resource(SuccessState, it)) }, { pendingSubject.onNext(Resource(ErrorState(it), null)) }))
    }
    /** Home data loads: SuccessState with the page, or ErrorState. */
    val pendingSubject: PublishSubject<Resource<HomePage>> = PublishSubject.create()

    /** Each further page of books the scroll listener loads. */
    val recommendsSubject: BehaviorSubject<List<BookInfo>> = BehaviorSubject.create()

    /**
     * Disposes every subscription added through addDisposable, including pending home and
     * recommend loads.
     */
    fun release() {
        clearDisposables()
    }
}
