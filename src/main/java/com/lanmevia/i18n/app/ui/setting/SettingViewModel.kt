package com.lanmevia.i18n.app.ui.setting

import com.evbetor.app.injection.AppUtils
import com.elritix.data.SystemDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f_2

/**
 * Exposes result, message and error streams; only messageSubject is built directly instead of
 * through AppUtils.newSubject.
 */
class SettingViewModel(
    val repository: SystemDataRepository
) : DisposableHolder(0) {

    val resultSubject: c_2<Any> = AppUtils.newSubject("create(...)")

    init {
        // created without being kept
        f_2<Any>()
    }

    val messageSubject: c_2<Any> = c_2()

    val errorSubject: c_2<Any> = AppUtils.newSubject("create(...)")

}
