package com.lanmevia.i18n.app.ui.setting

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BookDataRepository
import com.lanmevia.i18n.app.IndexedFunction
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject

class AutoSubscribeViewModel(
    val repository: BookDataRepository
) : DisposableHolder(0) {

    val autoSubscribeSubject: PublishSubject<Any> = AppUtils.newSubject("create(...)")

    /**
     * Loads the auto-subscribe setting through IndexedFunction(27) and IndexedConsumer(10); the
     * subscription is added to this holder so it is disposed along with it.
     */
    fun loadAutoSubscribe() {
        val autoSubscribe = repository.getAutoSubscribe()
        val single = io.reactivex.internal.operators.flowable.u_2(autoSubscribe, arrayListOf())
        val onErrorReturn = io.reactivex.internal.operators.single.j_2(single, IndexedFunction(27), null)
        val consumer = IndexedConsumer(10, AutoSubscribeDisposableFunction(this@AutoSubscribeViewModel))
        addDisposable(io.reactivex.internal.operators.single.e_2(onErrorReturn, consumer, 1).f())
    }

}
