/*
 * Adapts a Kotlin function to RxJava: accept calls it and discards the result, while apply passes
 * p0 through AppUtils.invokeFunction and casts what comes back to ResultValue.
 */
package com.lanmevia.i18n.app.ui.bookdetail

import com.evbetor.app.injection.AppUtils
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** What apply hands back: whatever the wrapped function returned. */
typealias ResultValue = Any

class Function1Wrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>,
) : Consumer<Any?>, Function<Any?, ResultValue?> {
    override fun accept(it: Any?) {
        function(it)
    }

    override fun apply(p0: Any): ResultValue? {
        return AppUtils.invokeFunction(function, "\$tmp0", p0, "p0", p0) as ResultValue?
    }
}
