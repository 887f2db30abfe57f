package com.lanmevia.i18n.app.ui.accountcenter

import ri.j_2

// Adapts a Kotlin function to the Rx consumer and predicate callbacks.
class Function1Consumer<T1, R>(
    val kind: Int,
    val function: (T1) -> R
) : ri.g<T1>, j_2<T1> {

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
