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
    /**
     * Every kind simply invokes the function, and the result is discarded.
     */
    override fun accept(p0: T?) {
        when (kind) {
            0 -> function.invoke(p0)
            1 -> function.invoke(p0)
            2 -> function.invoke(p0)
            4 -> function.invoke(p0)
            5 -> function.invoke(p0)
            7 -> function.invoke(p0)
            8 -> function.invoke(p0)
            9 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    /**
     * Kind 3 requires the function to return a String and every other kind a Resource. Any other
     * result throws ClassCastException.
     */
    override fun apply(p0: T): Any {
        return when (kind) {
            3 -> function.invoke(p0) as String
            else -> function.invoke(p0) as Resource<*>
        }
    }

    /**
     * The function must return a non-null Boolean, or the cast throws.
     */
    override fun test(p0: T): Boolean {
        return function.invoke(p0) as Boolean
    }
}
