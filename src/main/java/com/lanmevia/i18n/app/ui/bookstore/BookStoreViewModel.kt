package com.lanmevia.i18n.app.ui.bookstore

import com.elritix.data.StoreDataRepository
import com.elritix.data.UserDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2

class BookStoreViewModel(
    val storeRepository: StoreDataRepository,
    userRepository: UserDataRepository,
    private val pageType: Int
) : DisposableHolder() {
    val homeDataSubject: f_2<HomePage> = f_2()

    /**
     * Shared by the banner, navigation and recommend requests, and by the scroll listener's
     * load-more request.
     */
    var page = 1

    fun requestHomeData(
        refresh: Boolean
    ) {
        val banner = storeRepository.getStoreBanner(page, refresh, 0)
        val navigation = storeRepository.getStoreNavigation(page, refresh)
        val recommend = storeRepository.getNewTypeStoreRecommend(page, refresh, pageType)
        // zip emits only after all three sources have emitted, pairing them in order. An error
        // from any one of them ends the whole stream.
        addDisposable(Flowable.zip(
            banner,
            navigation,
            recommend,
            Function3 { banners: List<*>, navigations: List<*>, recommends: List<*> ->
                HomePage(banners, navigations, recommends)
            })
            .map { homePage -> homePage }
            .doOnNext { homeDataSubject.onNext(it) }
            .subscribe())
    }
    private val loadingSubject: c_2<Boolean> = c_2()

    private val pendingSubject: c_2<Boolean> = c_2()

    val recommendsSubject: f_2<Any> = f_2()
}
