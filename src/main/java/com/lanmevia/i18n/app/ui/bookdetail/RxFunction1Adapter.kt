/*
 * Wraps a one-argument Kotlin lambda so it can be passed to RxJava as a Function, Consumer or
 * Predicate. The type value only picks a when branch, and every branch, else included, calls
 * function with the same argument, so any type gives the same behaviour.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class RxFunction1Adapter<T : Any, R : Any>(private val type: Int, val function: (T) -> R) : Function<T, R>, Consumer<T>, Predicate<T> {
    /**
     * The lambda's result is discarded.
     */
    override fun accept(t: T) {
        when (type) {
            20 -> function.invoke(t)
            16 -> function.invoke(t)
            14 -> function.invoke(t)
            12 -> function.invoke(t)
            9 -> function.invoke(t)
            6 -> function.invoke(t)
            1 -> function.invoke(t)
            2 -> function.invoke(t)
            3 -> function.invoke(t)
            4 -> function.invoke(t)
            5 -> function.invoke(t)
            15 -> function.invoke(t)
            22 -> function.invoke(t)
            21 -> function.invoke(t)
            23 -> function.invoke(t)
            24 -> function.invoke(t)
            13 -> function.invoke(t)
            10 -> function.invoke(t)
            25 -> function.invoke(t)
            26 -> function.invoke(t)
            27 -> function.invoke(t)
            28 -> function.invoke(t)
            else -> function.invoke(t)
        }
    }

    override fun test(t: T): Boolean {
        val res = when (type) {
            11 -> function.invoke(t)
            8 -> function.invoke(t)
            else -> function.invoke(t)
        }
        // The lambda must return a Boolean here, or the cast throws ClassCastException.
        return res as Boolean
    }

    /**
     * Returns the lambda's result unchanged.
     */
    override fun apply(t: T): R {
        return when (type) {
            0 -> (function.invoke(t))
            17 -> (function.invoke(t))
            7 -> (function.invoke(t))
            else -> (function.invoke(t))
        }
    }

}
