/*
 * Lets one Kotlin function act as an RxJava Consumer, which drops the result, or as a Function,
 * whatever the kind.
 */
package com.lanmevia.i18n.app.ui.comment

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
class Function1Consumer<T : Any, R : Any>(
    val kind: Int,
    val function: Function1<T, R>
) : Consumer<T>, Function<T, R> {
    override fun accept(t: T) {
        function(t)
    }

    override fun apply(t: T): R {
        return when (kind) {
            8 -> function(t)
            else -> function(t)
        }
    }
}
