package com.lanmevia.i18n.app.ui.setting

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject

class AutoSubscribeViewModel(
    val repository: BookDataRepository
) : DisposableHolder(0) {

    @JvmField
    val autoSubscribeSubject: PublishSubject<Any> = AppUtils.newSubject("create(...)")

    /**
     * Loads the auto-subscribed books once (a failed load gives an empty list); the subscription is
     * added to this holder so it is disposed along with it.
     */
    fun loadAutoSubscribe() {
        val autoSubscribe = repository.getAutoSubscribe()
        val single = autoSubscribe.first(emptyList())
        val onErrorReturn = single.onErrorReturnItem(emptyList())
        addDisposable(onErrorReturn.subscribe { list: Any -> autoSubscribeSubject.onNext(list) })
    }

}
