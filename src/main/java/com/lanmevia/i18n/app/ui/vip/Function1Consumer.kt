/*
 * Adapts a one-argument Kotlin function to both RxJava Function and Consumer: accept calls it and
 * drops the result, while apply returns it. Every branch of kind, the else included, calls the
 * same function, so kind never changes the outcome.
 */
package com.lanmevia.i18n.app.ui.vip

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
class Function1Consumer(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Function<Any?, Any?>, Consumer<Any?> {
    override fun accept(
        value: Any?
    ) {
        function.invoke(value)
    }

    /**
     * Unlike accept, apply takes a non-null value.
     */
    override fun apply(
        value: Any
    ): Any? = when (this.kind) {
        0 -> {
            function.invoke(value)
        }

        7 -> {
            function.invoke(value)
        }

        8 -> {
            function.invoke(value)
        }

        9 -> {
            function.invoke(value)
        }

        11 -> {
            function.invoke(value)
        }

        12 -> {
            function.invoke(value)
        }

        16 -> {
           function.invoke(value)
        }

        else -> function.invoke(value)
    }
}
