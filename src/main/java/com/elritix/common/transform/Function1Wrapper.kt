/*
 * Lets one untyped lambda act as an Rx Function, Predicate or Consumer, each caller passing a kind
 * number that matches the role it is used in.
 */
package com.elritix.common.transform

import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts a Kotlin function to the Rx callback interfaces; kind selects the cast applied to the result.
class Function1Wrapper(
    private val kind: Int,
    private val function: (Any?) -> Any?,
) : Function<Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    override fun test(t: Any): Boolean {
        return when (kind) {
            // Every kind casts to Boolean, so a lambda returning anything else fails here with
            // ClassCastException.
            3 -> function.invoke(t) as Boolean
            else -> function.invoke(t) as Boolean
        }
    }

    override fun accept(t: Any?) {
        when (kind) {
            1 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    /**
     * A null result, or one that does not match the cast for its kind, throws at the cast.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> function.invoke(t) as CompletableSource
            2 -> function.invoke(t) as SingleSource<*>
            else -> function.invoke(t) as Any
        }
    }
}
