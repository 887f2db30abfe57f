/*
 * Adapts a Kotlin lambda to RxJava's Function and Consumer, so one object can serve as a mapper or
 * a subscriber. Whatever kind holds, accept and apply both pass the value straight to function;
 * apply returns its result and accept drops it.
 */
package com.lanmevia.i18n.app.ui.reader.endpage

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class EndPageCallback(val kind: Int, val function: (Any?) -> Any?) : Function<Any?, Any?>, Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            5 -> function(t)
            6 -> function(t)
            else -> function(t)
        }
    }

    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
