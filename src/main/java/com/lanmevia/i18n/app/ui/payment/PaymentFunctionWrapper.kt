package com.lanmevia.i18n.app.ui.payment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Adapts a Kotlin function to the RxJava Consumer and Function interfaces.
class PaymentFunctionWrapper(
    private val kind: Int,
    private val function: Function1<Any?, Any?>
) : Consumer<Any?>, Function<Any?, Any?> {
    /**
     * accept discards function's result, while apply returns it.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): Any? {
        return function(t)
    }
}
