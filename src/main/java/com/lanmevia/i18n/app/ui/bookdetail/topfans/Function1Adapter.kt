package com.lanmevia.i18n.app.ui.bookdetail.topfans

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Wraps a function so it can be passed both as a consumer and as a mapping function;
 * [kind] only tells the call sites apart.
 */
class Function1Adapter<T : Any, R : Any>(
    val kind: Int,
    val function: (T) -> R
) : Consumer<T>, Function<T, R> {
    override fun accept(p0: T) {
        function.invoke(p0)
    }

    override fun apply(p0: T): R = function.invoke(p0)
}
