/*
 * Wraps a single lambda so that it can be passed to RxJava both as a Consumer and as a mapping
 * Function. The kind given at construction does not change behaviour: every branch in both methods
 * calls the same function.
 */
package com.lanmevia.i18n.app.ui.payment.premium

import resource.Resource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PremiumConsumer(
    private val kind: Int,
    private val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any, Any?> {
    /**
     * The function's return value is discarded, so only its side effects matter here.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            5 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            11 -> function(value)
            12 -> function(value)
            14 -> function(value)
            15 -> function(value)
            16 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            20 -> function(value)
            21 -> function(value)
            22 -> function(value)
            23 -> function(value)
            24 -> function(value)
            26 -> function(value)
            27 -> function(value)
            28 -> function(value)
            else -> function(value)
        }
    }
    /**
     * The result is cast to Resource<*>, so a lambda returning any other type, or null, makes this
     * throw inside the Rx chain.
     */
    override fun apply(value: Any): Any? {
        when (kind) {
            4 -> return function(value) as Resource<*>
            6 -> return function(value) as Resource<*>
            10 -> return function(value) as Resource<*>
            13 -> return function(value) as Resource<*>
            else -> return function(value) as Resource<*>
        }
    }
}
