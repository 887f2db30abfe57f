package com.lanmevia.i18n.app.ui.account.email.bindemail

import com.elritix.common.transform.ExceptionTransform

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class EmailCodeLoginErrorAction(private val model: BindOrLoginEmailViewModel) :
    Lambda<Unit>(1), Function1<Throwable, Unit> {
    /**
     * Login failures reach codeSubject with the resolved code and description, unchanged.
     */
    override fun invoke(p1: Throwable) {
        model.codeSubject.onNext(ExceptionTransform.resolveError(p1))
    }
}
