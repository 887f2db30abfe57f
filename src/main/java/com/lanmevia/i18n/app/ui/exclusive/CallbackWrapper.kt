/*
 * Adapts one Kotlin function to both the RxJava Consumer and Function interfaces, so a lambda can
 * be passed to subscribe or map; ExclusiveViewModel uses it for page results and errors.
 */
package com.lanmevia.i18n.app.ui.exclusive

import com.evbetor.app.injection.AppUtils

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import resource.Resource

class CallbackWrapper(private val kind: Int, private val function: Function1<Any?, Any?>) : Function<Any?, Any>,
    Consumer<Any?> {
    override fun accept(p0: Any?) {
        when (kind) {
            // Every kind, listed or not, passes the value to function unchanged.
            5, 27, 28, 0, 1, 26, 25, 8, 6, 9, 10, 17, 18, 14, 15, 16, 11, 19, 21, 22, 23, 24, 2 -> this.function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    override fun apply(p0: Any): Any {
        return when (kind) {
            // Every kind casts the result to Resource<*>, so any other return type throws
            // ClassCastException here.
            13, 12, 4, 3, 7 -> function.invoke(p0) as Resource<*>
            else -> function.invoke(p0) as Resource<*>
        }
    }
}
