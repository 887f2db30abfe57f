package com.lanmevia.i18n.app.ui.accountcenter

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to the Rx consumer and predicate callbacks.
class Function1Consumer<T1 : Any, R>(
    val kind: Int,
    val function: (T1) -> R
) : Consumer<T1>, Predicate<T1> {

    /**
     * The function's result is discarded here.
     */
    override fun accept(t: T1) {
        function(t)
    }

    /**
     * Only valid when the wrapped function returns Boolean; otherwise the cast throws.
     */
    override fun test(t: T1): Boolean {
        return function(t) as Boolean
    }
}
