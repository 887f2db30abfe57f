package com.lanmevia.i18n.app.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to the RxJava Consumer and Function interfaces.
class PaymentFunctionWrapper(
    private val i: Int,
    private val f: Function1<Any?, Any?>
) : Consumer<Any?>, Function<Any?, Any?> {
    /**
     * accept discards f's result, while apply returns it.
     */
    override fun accept(t: Any?) {
        f(t)
    }

    override fun apply(t: Any): Any? {
        return f(t)
    }
}
