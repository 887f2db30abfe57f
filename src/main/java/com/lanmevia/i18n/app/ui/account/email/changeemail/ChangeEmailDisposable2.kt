/*
 * Error callback for changeEmail: it resolves the throwable with ExceptionTransform and emits the
 * resulting code and description as a BenefitsMessage on errorSubject.
 */
package com.lanmevia.i18n.app.ui.account.email.changeemail

import com.elritix.common.transform.ExceptionTransform
import entity.BenefitsMessage

internal class ChangeEmailDisposable2(private val viewModel: ChangeEmailViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val parsed = ExceptionTransform.resolveError(error)
        viewModel.errorSubject.onNext(BenefitsMessage(parsed.code, parsed.desc))
    }
}
