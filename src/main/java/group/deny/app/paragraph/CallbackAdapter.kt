/*
 * Lets a single Kotlin lambda serve as an RxJava Consumer, Predicate or Function. Each interface
 * method runs the same function and only treats the result differently. accept discards it, test
 * casts it to Boolean, and apply casts it to the type that kind selects.
 */
package group.deny.app.paragraph

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import resource.Resource

/**
 * Adapts one function to several callback interfaces; [kind] selects the result cast in [apply].
 */
class CallbackAdapter<T : Any>(val kind: Int, val function: (T?) -> Any?) :
    Consumer<T>, Predicate<T>, Function<T, Any> {
    override fun accept(value: T?) {
        // Every kind, listed or not, runs the function the same way and drops its result.
        when (kind) {
            0 -> function.invoke(value)
            1 -> function.invoke(value)
            2 -> function.invoke(value)
            4 -> function.invoke(value)
            5 -> function.invoke(value)
            7 -> function.invoke(value)
            8 -> function.invoke(value)
            9 -> function.invoke(value)
            else -> function.invoke(value)
        }
    }

    override fun apply(value: T): Any {
        return when (kind) {
            // Kind 3 expects a String result, and every other kind expects a Resource. A result of
            // the wrong type throws ClassCastException.
            3 -> function.invoke(value) as String
            else -> function.invoke(value) as Resource<*>
        }
    }

    override fun test(value: T): Boolean {
        return function.invoke(value) as Boolean
    }
}
