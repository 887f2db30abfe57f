package com.lanmevia.i18n.app.ui.setting

import com.evbetor.app.injection.AppUtils
import com.elritix.data.SystemDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

/**
 * Exposes result, message and error streams; only messageSubject is built directly instead of
 * through AppUtils.newSubject.
 */
class SettingViewModel(
    val repository: SystemDataRepository
) : DisposableHolder(0) {

    val resultSubject: PublishSubject<Any> = AppUtils.newSubject("create(...)")

    init {
        // created without being kept
        BehaviorSubject.create<Any>()
    }

    val messageSubject: PublishSubject<Any> = PublishSubject.create()

    val errorSubject: PublishSubject<Any> = AppUtils.newSubject("create(...)")

}
