/*
 * Wraps a Kotlin one-argument function as both an RxJava Function and a Consumer. apply returns
 * the function's result, while accept calls the function and discards the result.
 */
package com.elritix.data

class FunctionWrapper<T : Any, R>(val kind: Int, val function: Function1<T, R>) : io.reactivex.functions.Function<T, R>, io.reactivex.functions.Consumer<T> {

    override fun accept(value: T) {
        when (kind) {
            5, 6, 8, 10, 17, 18, 19, 21 -> function.invoke(value);
            else -> function.invoke(value);
        }

    }

    override fun apply(value: T): R {
        when (kind) {
            0, 1, 2, 3, 4, 7, 9, 11, 12, 13, 14, 15, 16, 20, 22, 23, 24, 26, 27, 28 -> return function.invoke(value)
            else -> return function.invoke(value)
        }
    }
}
