package com.lanmevia.i18n.app.ui.subscribe

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Hands a Kotlin function to RxJava as a [Consumer] or a [Function]. */
class Function1Adapter<T : Any, R : Any>(
    // Tags the call site; every kind runs [function] the same way.
    val kind: Int,
    val function: (T) -> R
) : Function<T, R>, Consumer<T> {

    /**
     * Used as a Consumer, the function's return value is discarded.
     */
    override fun accept(t: T) {
        function(t)
    }

    override fun apply(t: T): R = function(t)
}
