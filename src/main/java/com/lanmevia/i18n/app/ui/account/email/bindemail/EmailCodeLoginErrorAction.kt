package com.lanmevia.i18n.app.ui.account.email.bindemail

import entity.BenefitsMessage

import errors.ErrorResolver

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class EmailCodeLoginErrorAction(private val model: BindOrLoginEmailViewModel) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    /**
     * Login failures reach resultSubject with the resolved code and description, unchanged.
     */
    override fun invoke(p1: Throwable) {
        model.resultSubject.onNext(BenefitsMessage(ErrorResolver.resolve(p1).getCode(), ErrorResolver.resolve(p1).getDesc()))
    }
}
