/*
 * Adapts a Kotlin one-argument function to RxJava's Function and Consumer, so one object can serve
 * as a map step or as a success callback. In both methods every kind reaches the same invoke, so
 * the kind never changes behaviour; apply returns the function's result and accept drops it.
 */
package com.lanmevia.i18n.app.ui.coupon

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class CouponFunctionWrapper(
    private val kind: Int,
    private val function: Function1<*, *>,
) : Function<Any?, Any?>, Consumer<Any?> {
    // Every kind forwards the value to the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            2 -> (function as Function1<Any?, Any?>).invoke(value)
            3 -> (function as Function1<Any?, Any?>).invoke(value)
            5 -> (function as Function1<Any?, Any?>).invoke(value)
            else -> (function as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * CouponViewModel passes kind 4 to SingleMap and kind 5 to SingleDoOnSuccess.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        return when (kind) {
            0 -> (function as Function1<Any?, Any?>).invoke(value)
            1 -> (function as Function1<Any?, Any?>).invoke(value)
            4 -> (function as Function1<Any?, Any?>).invoke(value)
            else -> (function as Function1<Any?, Any?>).invoke(value)
        }
    }
}
