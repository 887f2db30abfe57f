/*
 * Success callback for changeEmail: it forwards the message from a finished email change to the
 * view model's changeEmailSubject.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import entity.BenefitsMessage

internal class ChangeEmailDisposable1(private val viewModel: ChangeEmailViewModel) : Function1<BenefitsMessage, Unit> {
    override fun invoke(message: BenefitsMessage) {
        viewModel.changeEmailSubject.onNext(message)
    }
}
