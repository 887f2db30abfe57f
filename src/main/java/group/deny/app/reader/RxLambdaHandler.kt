/*
 * Wraps one callback as an RxJava Consumer, Function and Predicate, and type chooses the route. In
 * accept, type 0 goes through CatalogActionDisposable.onNext and type 1 through onError. In apply,
 * type 2 goes through ActionReportDisposable.map. Any other type calls the callback directly, and
 * test always casts the callback's result to Boolean.
 */
package group.deny.app.reader

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class RxLambdaHandler(
    val type: Int,
    val callback: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                CatalogActionDisposable.onNext(callback, value)
            }

            1 -> {
                CatalogActionDisposable.onError(callback, value)
            }

            else -> {
                callback(value)
            }
        }
    }

    override fun test(value: Any?): Boolean {
        return callback(value) as Boolean
    }

    override fun apply(value: Any?): Any? {
        return when (type) {
            2 -> {
                ActionReportDisposable.map(callback, value)
            }
            else -> {
                callback(value)
            }
        }
    }
}
