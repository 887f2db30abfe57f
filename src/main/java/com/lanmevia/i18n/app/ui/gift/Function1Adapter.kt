package com.lanmevia.i18n.app.ui.gift

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// tag only tells the call sites apart; every one forwards to function.
class Function1Adapter(val tag: Int, val function: kotlin.jvm.functions.Function1<kotlin.Any, kotlin.Any>) : Consumer<Any>, Function<Any, Any> {
    override fun accept(p0: Any) {
        function.invoke(p0)
    }

    /**
     * apply returns the function's result, while accept discards it.
     */
    override fun apply(p0: Any): Any {
        return function.invoke(p0)
    }
}
