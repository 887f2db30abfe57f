/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer and Function, so one wrapper type can
 * be handed to both side-effect and mapping operators. A kind number picks a when branch, but
 * every branch in both methods, listed or not, makes the same invoke call, so the number has no
 * effect on what runs. accept drops the function's result, while apply returns it as the new
 * value.
 */
package com.lanmevia.i18n.app.ui.download

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The function is stored with its types erased, and the casts below do not check them, so a wrong
 * argument type shows up only when the function is invoked.
 */
internal class DownloadFunctionWrapper(
    private val kind: Int,
    private val function: Function1<*, *>,
) : Consumer<Any?>, Function<Any, Any?> {
    // Every kind forwards the value to the wrapped function.
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> (function as Function1<Any?, Any?>).invoke(value)
            1 -> (function as Function1<Any?, Any?>).invoke(value)
            2 -> (function as Function1<Any?, Any?>).invoke(value)
            3 -> (function as Function1<Any?, Any?>).invoke(value)
            4 -> (function as Function1<Any?, Any?>).invoke(value)
            5 -> (function as Function1<Any?, Any?>).invoke(value)
            6 -> (function as Function1<Any?, Any?>).invoke(value)
            7 -> (function as Function1<Any?, Any?>).invoke(value)
            8 -> (function as Function1<Any?, Any?>).invoke(value)
            9 -> (function as Function1<Any?, Any?>).invoke(value)
            10 -> (function as Function1<Any?, Any?>).invoke(value)
            12 -> (function as Function1<Any?, Any?>).invoke(value)
            13 -> (function as Function1<Any?, Any?>).invoke(value)
            14 -> (function as Function1<Any?, Any?>).invoke(value)
            15 -> (function as Function1<Any?, Any?>).invoke(value)
            17 -> (function as Function1<Any?, Any?>).invoke(value)
            18 -> (function as Function1<Any?, Any?>).invoke(value)
            19 -> (function as Function1<Any?, Any?>).invoke(value)
            20 -> (function as Function1<Any?, Any?>).invoke(value)
            21 -> (function as Function1<Any?, Any?>).invoke(value)
            22 -> (function as Function1<Any?, Any?>).invoke(value)
            23 -> (function as Function1<Any?, Any?>).invoke(value)
            24 -> (function as Function1<Any?, Any?>).invoke(value)
            25 -> (function as Function1<Any?, Any?>).invoke(value)
            else -> (function as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * Unlike accept, apply takes a non-null value, and whatever the wrapped function returns is
     * passed downstream as is.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): Any? {
        return when (kind) {
            11 -> (function as Function1<Any?, Any?>).invoke(value)
            16 -> (function as Function1<Any?, Any?>).invoke(value)
            26 -> (function as Function1<Any?, Any?>).invoke(value)
            27 -> (function as Function1<Any?, Any?>).invoke(value)
            else -> (function as Function1<Any?, Any?>).invoke(value)
        }
    }
}
