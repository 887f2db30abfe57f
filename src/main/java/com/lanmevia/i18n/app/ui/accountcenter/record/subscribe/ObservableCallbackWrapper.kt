/*
 * Adapts a lambda to two interfaces: accept runs it and drops the result; apply returns it, cast
 * to a0_2 unless type is CATCH.
 */
package com.lanmevia.i18n.app.ui.accountcenter.record.subscribe

import mi.a0_2
import ri.g
import ri.i_2

class ObservableCallbackWrapper(private val type: Int, private val function: Any.()->Any) : i_2<Any, Any>, g<Any> {

    override fun accept(t: Any) {
        function(t)
    }

    override fun apply(t: Any): Any {
        return when(type) {
            CATCH -> function(t)
            else -> function(t) as a0_2<*>
        }
    }

    companion object {
        private const val CATCH = 0
    }
}
