package com.lanmevia.i18n.app.ui.account.email.changeemail

import model.BenefitsMessage
import model.User
import mi.w_2

internal class ChangeEmailDisposable3(private val viewModel: ChangeEmailViewModel) : Function1<BenefitsMessage, w_2<out User>> {
    override fun invoke(message: BenefitsMessage): w_2<out User> {
        // The message is ignored; a fresh user request is returned instead.
        return viewModel.userInfoRepository.requestUser()
    }
}
