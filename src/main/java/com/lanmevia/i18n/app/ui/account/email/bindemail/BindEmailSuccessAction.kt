/*
 * Handles a successful email bind by emitting true on the view model's loadingSubject.
 */
package com.lanmevia.i18n.app.ui.account.email.bindemail

import entity.BenefitsMessage

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BindEmailSuccessAction(private val model: BindOrLoginEmailViewModel) :
    Lambda<Unit>(1), Function1<BenefitsMessage, Unit> {
    override fun invoke(p1: BenefitsMessage) {
        // The BenefitsMessage argument is never read, so every success emits true.
        model.loadingSubject.onNext(true)
    }
}
