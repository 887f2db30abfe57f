/*
 * Wraps a Kotlin lambda (T) -> R so RxJava can take it as a Consumer, which runs it for its side
 * effects, or as a Function, which returns its result; kind is read only by the when blocks of
 * accept and apply.
 */
package com.elritix.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class FunctionAdapter<T : Any, R : Any>(@JvmField val kind: Int ,@JvmField val function: (T) -> R) : Consumer<T>, Function<T, R>{
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: T) {
        // Every branch, else included, calls function with the value and drops what it returns.
        when(kind){
            0 -> function(value)
            3 -> function(value)
            5 -> function(value)
            7 -> function(value)
            13 -> function(value)
            16 -> function(value)
            20 -> function(value)
            22 -> function(value)
            else -> function(value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: T): R {
        // Every branch returns function(value) as is, so R comes straight from the lambda.
        return when(kind){
            1 -> function(value)
            2 -> function(value)
            4 -> function(value)
            6 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            14 -> function(value)
            15 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            21 -> function(value)
            23 -> function(value)
            24 -> function(value)
            25 -> function(value)
            27 -> function(value)
            28 -> function(value)
            else -> function(value)
        }
    }
}
