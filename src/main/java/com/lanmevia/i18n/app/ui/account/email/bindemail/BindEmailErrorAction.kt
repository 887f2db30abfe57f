package com.lanmevia.i18n.app.ui.account.email.bindemail

import entity.BenefitsMessage

import errors.ErrorResolver

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class BindEmailErrorAction(private val model: BindOrLoginEmailViewModel) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    /**
     * Reports the resolved code unchanged, without folding 4xx into 400 as code sending does.
     */
    override fun invoke(p1: Throwable) {
        model.resultSubject.onNext(BenefitsMessage(ErrorResolver.resolve(p1).getCode(), ErrorResolver.resolve(p1).getDesc()))
    }
}
