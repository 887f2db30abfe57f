/*
 * Wraps a Kotlin function so it can serve as an RxJava Consumer or Function. accept passes the
 * value straight to the function for every kind, while apply picks the result cast by kind.
 */
package com.lanmevia.i18n.app.ui.setting

import resource.Resource
import com.evbetor.app.injection.AppUtils
import io.reactivex.functions.Consumer

class FunctionAdapter(private val kind: Int, private val function: Function1<*, *>): Consumer<Any>, io.reactivex.functions.Function<Any, Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                (function as Function1<Any?, Any?>).invoke(value)
            }
            1, 3, 4, 5, 6, 7 -> {
                (function as Function1<Any?, Any?>).invoke(value)
            }
            else -> {
                (function as Function1<Any?, Any?>).invoke(value)
            }
        }
    }

    override fun apply(value: Any): Any {
        var any: Any
        when (kind) {
            // Kinds 2 and 8 must yield a String and all other kinds a Resource; a result of
            // another type throws ClassCastException.
            2, 8 -> {
                any = AppUtils.invokeFunction(function, "\$tmp0", value, "p0", value) as String
            }
            else -> {
                any = AppUtils.invokeFunction(function, "\$tmp0", value, "p0", value) as Resource<*>
            }
        }
        return any
    }
}
