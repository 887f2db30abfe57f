package com.lanmevia.i18n.app.ui.rewardcode

import com.evbetor.app.injection.AppUtils
import com.elritix.data.BenefitsDataRepository
import com.lanmevia.i18n.app.ui.DisposableHolder
import io.reactivex.subjects.f_2

class RewardCodeDataModel(
    val repo: BenefitsDataRepository
) : DisposableHolder(0) {

    /**
     * Results and errors are published on separate subjects, so subscribers observe each one
     * independently.
     */
    val resultSubject: f_2<Any> = AppUtils.newBehaviorSubject(
        "create(...)"
    )

    val errorSubject: f_2<Any> = AppUtils.newBehaviorSubject(
        "create(...)"
    )
}
