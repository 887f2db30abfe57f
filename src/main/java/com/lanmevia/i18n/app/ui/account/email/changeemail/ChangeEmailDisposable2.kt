package com.lanmevia.i18n.app.ui.account.email.changeemail

import errors.parseError
import model.BenefitsMessage

internal class ChangeEmailDisposable2(private val viewModel: ChangeEmailViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // Keeps the parsed code unchanged, unlike the 4xx mapping in sendChangeEmailCode.
        viewModel.errorSubject.onNext(BenefitsMessage(error.parseError().code, error.parseError().desc))
    }
}
