/*
 * Wraps one Kotlin function so it can act as both an RxJava Consumer and an RxJava Function,
 * handing each value to it whatever the kind.
 */
package com.lanmevia.i18n.app.ui.rewardcode

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.evbetor.app.injection.AppUtils

class FunctionConsumer(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Consumer<Any>, Function<Any, Any> {

    override fun accept(result: Any) {
        when (kind) {
            0 -> function.invoke(result)
            1 -> function.invoke(result)
            else -> function.invoke(result)
        }
    }

    /**
     * The function's result must be a CompletableSource, or this cast throws.
     */
    override fun apply(result: Any): Any =
        AppUtils.invokeFunction(function, "\$tmp0", result, "p0", result) as io.reactivex.CompletableSource
}
