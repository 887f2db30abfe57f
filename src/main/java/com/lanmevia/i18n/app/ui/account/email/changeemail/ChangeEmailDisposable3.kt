/*
 * Step inside changeEmail's flatMap: it ignores the incoming message and returns the user-info
 * request from the view model's repository.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import entity.BenefitsMessage
import io.reactivex.Single

internal class ChangeEmailDisposable3(private val viewModel: ChangeEmailViewModel) : Function1<BenefitsMessage, Single<*>> {
    override fun invoke(message: BenefitsMessage): Single<*> {
        return viewModel.userInfoRepository.getUserInfo()
    }
}
