package com.lanmevia.i18n.app.ui.account.email.bindemail

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * One wrapper serves three callback interfaces. As a predicate its function must return a
 * Boolean, or the cast fails with ClassCastException.
 */
class Function1Adapter(val caseIndex: Int, val function: Function1<*, *>) : Consumer<Any>,
        Function<Any, Any?>,
        Predicate<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (function as Function1<Any?, Any?>).invoke(t)
    }
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        return (function as Function1<Any?, Any?>).invoke(t)
    }
    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any): Boolean {
        return (function as Function1<Any?, Any?>).invoke(t) as Boolean
    }
}
