package com.lanmevia.i18n.app.ui.actcenter

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import app.model.ActCenterPage
import io.reactivex.disposables.CompositeDisposable
import resource.Resource

class ActCenterViewModel(
    val benefitsRepository: BenefitsDataRepository
) : DisposableHolder(1) {
    val offsetSubject = AppUtils.newBehaviorSubject<String>("create(...)")

    val stateSubject = AppUtils.newPublishSubject<Resource<ActCenterPage?>>("create(...)")

    /** The page requests, held here so they outlive the fragment's view (cleared in onDetach). */
    val disposables = CompositeDisposable()

    /**
     * Each call pushes an offset that ActCenterFragment's subscription turns into a page request.
     */
    fun requestPage(offset: String) = offsetSubject.onNext(offset)
}
