/*
 * Wraps a one-argument function so it can act as a Consumer or a callback. accept calls it and
 * drops the result, apply returns the result, and kind is not read by either.
 */
package com.lanmevia.i18n.app.ui.payment.dialog

import functions.Consumer
import functions.ConsumerCallbackBase

class Function1Adapter(
    val kind: Int,
    val function: Function1<*, *>
) : Consumer<Any?>, ConsumerCallbackBase<Any?, Any?> {
    // Every kind forwards the value to the wrapped function
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        return (function as Function1<Any?, Any?>).invoke(value)
    }
}
