/*
 * Keeps a benefits repository together with two BehaviorSubjects, one for Resource results and one
 * for error text, so each new subscriber first gets the latest value.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.BehaviorSubject
import resource.Resource

class RewardCodeDataModel(
    val repo: BenefitsDataRepository
) : DisposableHolder(0) {

    val resultSubject: BehaviorSubject<Resource<*>> = AppUtils.newBehaviorSubject(
        "create(...)"
    )

    val errorSubject: BehaviorSubject<String> = AppUtils.newBehaviorSubject(
        "create(...)"
    )
}
