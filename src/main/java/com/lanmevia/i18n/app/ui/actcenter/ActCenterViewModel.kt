package com.lanmevia.i18n.app.ui.actcenter

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder

class ActCenterViewModel(
    val benefitsRepository: BenefitsDataRepository
) : DisposableHolder(1) {
    val offsetSubject = AppUtils.newBehaviorSubject("create(...)")

    val stateSubject = AppUtils.newPublishSubject("create(...)")

    /**
     * Each call pushes an offset that ActCenterFragment's subscription turns into a page request.
     */
    fun requestPage(offset: String) = offsetSubject.onNext(offset)
}
