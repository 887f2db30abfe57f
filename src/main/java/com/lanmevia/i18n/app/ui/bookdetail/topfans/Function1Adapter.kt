package com.lanmevia.i18n.app.ui.bookdetail.topfans

import mi.a0_2
import ri.g
import ri.i_2

/**
 * Wraps a function so it can be passed both as a consumer and as a mapping function;
 * [kind] selects the cast applied to the mapped result.
 */
class Function1Adapter(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : g<Any?>, i_2<Any?, Any?> {
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

    /**
     * Kind 20 casts the result to a0_2; kind 16 and every other kind cast it to List, so a
     * mismatched result throws ClassCastException.
     */
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            16 -> function.invoke(p0) as java.util.List<*>

            20 -> function.invoke(p0) as a0_2

            else -> function.invoke(p0) as java.util.List<*>
        }
    }
}
