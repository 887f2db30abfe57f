/*
 * Adapts one Kotlin function to three Rx callbacks: accept discards its result, apply casts it to
 * CompletableSource and test casts it to Boolean.
 */
package com.lanmevia.i18n.app.ui.accountcenter

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to the Rx consumer, mapper and predicate callbacks.
class Function1Wrapper<T1 : Any, R>(
    val kind: Int,
    val function: (T1) -> R
) : Consumer<T1>, Predicate<T1>, Function<T1, CompletableSource> {
    override fun accept(t: T1) {
        function(t)
    }

    /**
     * Throws if the function returns anything but a CompletableSource.
     */
    override fun apply(t: T1): CompletableSource {
        return function(t) as CompletableSource
    }

    override fun test(t: T1): Boolean {
        return function(t) as Boolean
    }
}
