/*
 * Adapts one Kotlin lambda to RxJava's Consumer, Function and Predicate, so every route forwards
 * its argument to it; test casts the lambda's result to Boolean.
 */
package com.lanmevia.i18n.app.ui.splash

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class DelegatingFunctionWrapper(private val kind: Int, private val callback: (Any?) -> Any?) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {
    override fun accept(p0: Any?) {
        callback(p0)
    }

    override fun apply(p0: Any): Any? {
        return callback(p0)
    }

    override fun test(p0: Any): Boolean {
        return callback(p0) as Boolean
    }
}
