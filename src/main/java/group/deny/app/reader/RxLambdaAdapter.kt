/*
 * Wraps one callback so it serves as an RxJava Function, Consumer and Predicate, and each
 * interface passes its value straight to that callback.
 */
package group.deny.app.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * 回调适配器：把同一个 Function1 用作 accept / apply / test 回调
 */
class RxLambdaAdapter(
    val type: Int,
    val callback: (Any?) -> Any?
) : Function<Any?, Any?>, Consumer<Any?>, Predicate<Any?> {

    override fun accept(value: Any?) {
        callback(value)
    }

    override fun apply(value: Any): Any? {
        return callback(value)
    }

    override fun test(value: Any): Boolean {
        // The callback must return a Boolean here, or the cast fails.
        return callback(value) as Boolean
    }
}
