/*
 * Wraps one Kotlin function so a single object can serve as an Rx Consumer, Function or Predicate.
 * Each interface method passes its argument straight to that function, and the three differ only
 * in what they do with the returned value.
 */
package com.lanmevia.i18n.app.ui.bookshelf.shelf

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the Rx consumer, mapper and predicate interfaces;
 * [kind] tells the call sites apart.
 */
class ActionWrapper<T : Any, R : Any>(@JvmField val kind: Int, @JvmField val function: Function1<T, R>)
    : Consumer<T>, Function<T, R>, Predicate<T> {

    override fun accept(p0: T) {
        // Every branch, the else included, makes the same call and drops its result, so kind has
        // no effect on what accept does.
        when (kind) {
            0 -> function.invoke(p0)
            1 -> function.invoke(p0)
            2 -> function.invoke(p0)
            3 -> function.invoke(p0)
            4 -> function.invoke(p0)
            5 -> function.invoke(p0)
            6 -> function.invoke(p0)
            7 -> function.invoke(p0)
            10 -> function.invoke(p0)
            11 -> function.invoke(p0)
            13 -> function.invoke(p0)
            14 -> function.invoke(p0)
            15 -> function.invoke(p0)
            16 -> function.invoke(p0)
            17 -> function.invoke(p0)
            19 -> function.invoke(p0)
            20 -> function.invoke(p0)
            22 -> function.invoke(p0)
            23 -> function.invoke(p0)
            24 -> function.invoke(p0)
            25 -> function.invoke(p0)
            26 -> function.invoke(p0)
            27 -> function.invoke(p0)
            else -> {
                function.invoke(p0)
            }
        }
    }

    override fun apply(p0: T): R {
        // Every branch returns the function's result unchanged, so apply(x) equals function(x) for
        // any kind; ActionWrapper(12) and ActionWrapper(99) map alike.
        return when (kind) {
            8 -> function.invoke(p0)
            9 -> function.invoke(p0)
            12 -> function.invoke(p0)
            18 -> function.invoke(p0)
            else -> {
                function.invoke(p0)
            }
        }
    }

    override fun test(p0: T): Boolean {
        // The cast requires the function to return a Boolean; any other result makes test throw
        // ClassCastException.
        return function.invoke(p0) as Boolean
    }
}
