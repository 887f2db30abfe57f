package com.lanmevia.i18n.app.ui.accountcenter

import ri.j_2

// Adapts a Kotlin function to the Rx consumer, mapper and predicate callbacks.
class Function1Wrapper<T1, R>(
    val kind: Int,
    val function: (T1) -> R
) : ri.g<T1>, j_2<T1>, ri.i_2<T1, mi.c_2> {
    override fun accept(t: T1) {
        function(t)
    }

    /**
     * Each callback casts the function's result, so use a wrapper only in the role its function's
     * return type matches.
     */
    override fun apply(t: T1): mi.c_2 {
        return function(t) as mi.c_2
    }

    override fun test(t: T1): Boolean {
        return function(t) as Boolean
    }
}
