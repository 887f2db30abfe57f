/*
 * Passes the email-code login result straight to the view model's loadingSubject.
 */
package com.lanmevia.i18n.app.ui.account.email.bindemail

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class EmailCodeLoginSuccessAction(private val model: BindOrLoginEmailViewModel) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // Both true and false reach observers unchanged.
        model.loadingSubject.onNext(p1)
    }
}
