package com.lanmevia.i18n.app.ui.accountcenter.userinfo

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Lets a Kotlin function serve as an RxJava consumer, mapper or predicate
class RxLambdaAdapter(val tag: Int, val function: (Any) -> Any?) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {

    override fun accept(p0: Any) {
        function(p0)
    }

    override fun apply(p0: Any): Any {
        // apply works only for functions returning a CompletableSource; anything else throws
        // ClassCastException.
        return function(p0) as CompletableSource
    }

    override fun test(p0: Any): Boolean {
        // test needs a Boolean result, otherwise the cast throws.
        return function(p0) as Boolean
    }

}
